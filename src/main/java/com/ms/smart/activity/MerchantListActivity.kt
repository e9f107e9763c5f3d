/*
 * Lists the merchants the user can switch to and changes the active one. The presenter fetches the
 * list, and onMerchantList parses the XML result into MyMerchantBean rows. Tapping a row stores
 * its MERCID and asks the presenter to switch. When the switch succeeds, onChangeMerchant saves
 * that id in shared prefs, then either fetches profile info and closes (flag 1) or opens
 * MainActivity. The adapter puts a check mark on the row whose MERCID matches the saved id.
 */
package com.ms.smart.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.MyMerchantBean
import com.ms.smart.contract.MerchantListContract
import com.ms.smart.databinding.ActivityMerchantListBinding
import com.ms.smart.databinding.AdapterMerchantItemBinding
import com.ms.smart.presenter.MerchantListPresenter
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.trimNull
import extension.visibleOrGone

class MerchantListActivity : BaseMvpActivity(), MerchantListContract.View {

    /**
     * A value of 1 makes a successful switch refresh the profile and return; any other value,
     * including a missing extra (0), opens MainActivity instead.
     */
    private val mFlag by lazy { intent.getIntExtra("flag", 0) }

    private val mListAdapter by lazy { DevListAdapter() }

    /**
     * Remembers the last tapped merchant so onChangeMerchant can save it; a second tap before the
     * reply arrives overwrites it.
     */
    private var MERCID: String? = ""

    private val mPresenter: MerchantListContract.Presenter by lazy { MerchantListPresenter(this) }

    private var binding: ActivityMerchantListBinding? = null

    override fun getLayout(): Int {
        return R.layout.activity_merchant_list
    }

    /**
     * Returns false because onCreate sets the content view through DataBindingUtil to keep the
     * binding.
     */
    override fun isSetContentView(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_list)
        init()
    }

    private fun init() {
        binding?.let {
            val title = intent.getStringExtra("title") ?: "我的店铺"
            it.titleView.init(this, title)

            it.recyclerView.adapter = mListAdapter
            mListAdapter.setOnItemClickListener { adapter, _, position ->
                val bean = adapter.getItem(position) as? MyMerchantBean
                bean?.let { data ->
                    MERCID = data.MERCID
                    mPresenter.changeMerchant(data.MERCID)
                }
            }
        }

        // The list request runs even if the binding is null.
        mPresenter.getMerchantList()
    }

    override fun onMerchantList(map: Map<String, String>?) {
        // A null map gives a null result, and a map without "result" gives an empty string; both
        // go to the XML parser.
        val result = map?.let { it["result"] ?: "" }
        val list = XmlHelper.getInstance().getList(MyMerchantBean::class.java, result, "TRANDETAIL")
        // A null or empty parse result shows the empty layout and leaves earlier rows as they are;
        // otherwise the rows are replaced.
        if(list.isNullOrEmpty()) {
            mListAdapter.setEmptyView(R.layout.include_empty)
        } else {
            mListAdapter.setNewData(list)
        }
    }

    override fun onChangeMerchant(map: Map<String, String>?) {
        // 切换
        SharedPrefsUtil.getInstance().putValue("MercId", MERCID)
        // Both keys get the same tapped id, so later reads of either key see the new merchant.
        SharedPrefsUtil.getInstance().putValue("CustomerId", MERCID)

        if(mFlag == 1) {
            // 获取个人信息
            mPresenter.getMineInfo()
        } else {
            // 跳首页
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun onMineInfo(map: Map<String, String>?) {
        // Overwrites the two ids only when MERCHANTID is non-empty, but writes the shop name even
        // when it is null.
        if(!TextUtils.isEmpty(map?.get("MERCHANTID"))) {
            SharedPrefsUtil.getInstance().putValue("MercId", map?.get("MERCHANTID"))
            SharedPrefsUtil.getInstance().putValue("CustomerId", map?.get("MERCHANTID"))
        }
        SharedPrefsUtil.getInstance().putValue("sp_shop_name", map?.get("SHOPNAME"))
        finish()
    }

    private inner class DevListAdapter : BaseAdapter<MyMerchantBean>(R.layout.adapter_merchant_item, mutableListOf()) {

        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Binds each row view when its holder is created; convert reads helper.binding and
            // skips the row if it is null.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: MyMerchantBean) {
            val binding = helper.binding as AdapterMerchantItemBinding?
            binding?.let { bd ->
                bd.tvShopName.text = item.SHOPNAME.trimNull()
                bd.tvWechatMerchantNo.text = "微信商户号: ${item.WECHATMERCHANTID.trimNull()}"
                bd.tvAlipayMerchantNo.text = "支付宝商户号: ${item.ALIMERCHANTID.trimNull()}"
                // The check mark follows the stored mercId, which onChangeMerchant sets to the
                // tapped MERCID.
                bd.ivSelect.visibleOrGone(item.MERCID == SharedPrefsUtil.getInstance().mercId)
            }
        }
    }
}
