/*
 * Shows the merchants that need supplementary qualifications. The presenter fetches them and calls
 * back onMerchantList with a response map. Its DATA entry is parsed with Gson into a
 * SupplementBean and handed to the adapter, or an empty view is shown when nothing parses. Tapping
 * a row stores that merchant's report state, business code and customer id in shared preferences,
 * then opens QualificationSupplementActivity with the customer id as an extra.
 */
package com.ms.smart.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.SupplementBean
import com.ms.smart.contract.SupplementListContract
import com.ms.smart.databinding.ActivitySupplementListBinding
import com.ms.smart.databinding.AdapterSupplementItemBinding
import com.ms.smart.presenter.SupplementListPresenter
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.trimNull

class SupplementListActivity : BaseMvpActivity(), SupplementListContract.View {
    private lateinit var binding: ActivitySupplementListBinding

    /**
     * 商户列表adapter
     */
    private val mListAdapter: DevListAdapter by lazy { DevListAdapter() }

    //定义网络请求实体
    private val mPresenter: SupplementListContract.Presenter by lazy { SupplementListPresenter(this) }

    override fun getLayout(): Int {
        return R.layout.activity_supplement_list
    }

    override fun isSetContentView(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set here through DataBindingUtil, so the binding used by init exists
        // before init runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_supplement_list)
        init()
    }

    private fun init() {
        binding.run {

            titleView.init(this@SupplementListActivity, "补充资质")

            //商户列表
            recyclerView.adapter = mListAdapter
            mListAdapter.setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as? SupplementBean.ItemBean)?.let {
                    // All three values are written before the next screen starts, so they are
                    // already stored when that screen opens.
                    SharedPrefsUtil.getInstance().putValue("sp_report_status", it.reportState)
                    SharedPrefsUtil.getInstance().putValue("sp_business_code", it.businessCode)
                    SharedPrefsUtil.getInstance().putValue("CustomerId", it.customerId)
                    val intent = Intent(this@SupplementListActivity, QualificationSupplementActivity::class.java)
                    intent.putExtra("CUSTOMERID", it.customerId)
                    startActivity(intent)
                }

            }
        }
        // The request is sent only after the adapter is attached, so a quick response still has a
        // list to fill.
        mPresenter.getMerchantList()
    }

    override fun onMerchantList(map: Map<String, String>?) {
        // A null map gives null, and a map without DATA gives an empty string. Gson returns null
        // for both, so either case reaches the empty-view branch instead of setNewData.
        val datas = map?.let { it["DATA"] ?: "" }
        val beanList = Gson().fromJson(datas, SupplementBean::class.java)
        if (beanList.isNullOrEmpty()) {
            mListAdapter.setEmptyView(R.layout.include_empty)
            return
        }

        mListAdapter.setNewData(beanList)
    }

    private inner class DevListAdapter :
        BaseAdapter<SupplementBean.ItemBean>(R.layout.adapter_supplement_item, ArrayList()) {
        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Binds each new item view so convert can fetch its generated binding. If that lookup
            // yields null, the row is left unfilled.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: SupplementBean.ItemBean) {
            val binding = helper.getBinding<AdapterSupplementItemBinding>()

            binding?.apply {
                tvShopName.text = item.shopName.trimNull()
                tvWechatMerchantNo.text = "微信商户号: ${item.wechatNo.trimNull()}"
                tvAlipayMerchantNo.text = "支付宝商户号: ${item.aliNo.trimNull()}"

            }
        }
    }

}
