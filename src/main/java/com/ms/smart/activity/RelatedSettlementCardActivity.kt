/*
 * Lets the user choose one settlement card from a list and link it to a customer. onCreate sets
 * its own data-binding content view, because isSetContentView returns false. Cards come from the
 * serializable "key_data" extra when that holds a non-empty list, or else from
 * presenter.queryLinkSettleCard, which returns JSON under "DATA". showList preselects the first
 * card, and item clicks move the single selection. Confirming sends the selected card number and
 * the customer id to linkSettleCard, and success returns RESULT_OK to the caller.
 */
package com.ms.smart.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.ChannelSettleCardBean
import com.ms.smart.bean.RelatedSettlementCardBean
import com.ms.smart.contract.RelatedSettlementCardContract
import com.ms.smart.databinding.ActivityRelatedSettlementCardBinding
import com.ms.smart.databinding.AdapterRelatedSettlementCardBinding
import com.ms.smart.presenter.RelatedSettlementCardPresenter
import com.ms.smart.util.toast
import com.ms.smart.util.trimNull
import com.ms.smart.view.clickDelay

/**
 * Description 关联结算卡
 */
class RelatedSettlementCardActivity : BaseMvpActivity(), RelatedSettlementCardContract.View {

    /**
     * Null until onCreate sets the content view; the code reads it with safe calls.
     */
    private var binding: ActivityRelatedSettlementCardBinding? = null
    /**
     * Customer id sent to linkSettleCard; it is null when the extra is absent.
     */
    private val mCustomerId: String? by lazy { intent.getStringExtra("key_customer_id") }
    /**
     * Defaults to 0 when the "key_type" extra is absent.
     */
    private val mType by lazy {
        intent.getIntExtra("key_type", 0)
    }

    override fun getLayout(): Int = R.layout.activity_related_settlement_card

    private val mAdapter by lazy { MerchantReportListAdapter() }
    private val mPresenter: RelatedSettlementCardContract.Presenter by lazy { RelatedSettlementCardPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated here because isSetContentView returning false stops the base class
        // from doing it.
        binding = DataBindingUtil.setContentView(this, getLayout())
        init()
    }

    private fun init() {

        binding?.run {
            titleView.init(this@RelatedSettlementCardActivity, "关联结算卡")

            recyclerView.adapter = mAdapter

            // Single selection: every flag is cleared, then only the clicked card is set, and
            // notifyDataSetChanged redraws all rows so the old tick disappears.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                for (data in adapter.data) {
                    if (data is RelatedSettlementCardBean) {
                        data.isSelect = false
                    }
                }
                val item = adapter.getItem(position)
                val bean = (item as? RelatedSettlementCardBean)
                if (bean != null) {
                    // mRelatedCardBean and mBankCardNo always describe the current selection that
                    // the confirm button uses.
                    mRelatedCardBean = bean
                    mBankCardNo = bean.bankCard
                    bean.isSelect = true
                }
                adapter.notifyDataSetChanged()
            }

            btnAffirm.clickDelay {
                // The dialog's confirm action links whatever card is selected when it runs, using
                // mBankCardNo and mCustomerId.
                showDialog("关联结算卡是不可逆的，请确定是否关联？", { mPresenter.linkSettleCard(mBankCardNo, mCustomerId) }, "确定", false)
            }
        }

        // A passed-in non-empty list skips the network query; a null extra, a wrong type or an
        // empty list falls back to querying.
        val any = intent.getSerializableExtra("key_data")
        val channelSettleCardBean = any as? ChannelSettleCardBean?
        if (channelSettleCardBean != null && channelSettleCardBean.channelSettleCardList.size > 0) {
            showList(channelSettleCardBean.channelSettleCardList)
        } else {
            mPresenter.queryLinkSettleCard()
        }


    }

    private var mBankCardNo: String? = null
    private var mRelatedCardBean: RelatedSettlementCardBean? = null


    override fun onQueryLinkSettleCard(map: Map<String, String>?) {
        // "DATA" is expected to hold a JSON array of cards; if it is missing, an empty list is
        // shown.
        val dataList = map?.get("DATA")
        var result: ArrayList<RelatedSettlementCardBean> = ArrayList()
        if (dataList != null) {
            // TypeToken keeps the generic element type so Gson builds RelatedSettlementCardBean
            // objects, not maps.
            val type = object : TypeToken<ArrayList<RelatedSettlementCardBean>>() {
            }.type
            result = Gson().fromJson<ArrayList<RelatedSettlementCardBean>>(dataList, type)
        }
        showList(result)
    }

    override fun onLinkSettleCard(map: Map<String, String>?) {
        toast("关联成功")
        // RESULT_OK tells the calling screen that a card was linked.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * For example, three cards make the first one selected and the confirm button visible, so the
     * user can confirm without tapping; an empty list hides the button with INVISIBLE, which keeps
     * its layout space.
     */
    private fun showList(dataList: MutableList<RelatedSettlementCardBean>) {
        if (dataList.isNotEmpty()) {
            mRelatedCardBean = dataList[0]
            mBankCardNo = dataList.getOrNull(0)?.bankCard
            dataList.getOrNull(0)?.isSelect = true
            mAdapter.setNewData(dataList)
            binding?.btnAffirm?.visibility = View.VISIBLE
        } else {
            binding?.btnAffirm?.visibility = View.INVISIBLE
        }
    }

    override fun isSetContentView() = false

    private inner class MerchantReportListAdapter :
        BaseAdapter<RelatedSettlementCardBean>(R.layout.adapter_related_settlement_card, ArrayList()) {

        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            DataBindingUtil.bind<AdapterRelatedSettlementCardBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: RelatedSettlementCardBean) {

            // This returns the binding created in onItemViewHolderCreated, or null, in which case
            // the row is skipped.
            val binding = helper.getBinding<AdapterRelatedSettlementCardBinding>()
            binding ?: return
            binding.tvUserName.text = "结算人: ${trimNull(item.userName)}"
            binding.tvBankName.text = "银行名称: ${trimNull(item.bigBankName)}"
            binding.tvBankCard.text = "结算卡: ${trimNull(item.bankCard)}"
            // INVISIBLE rather than GONE keeps row width the same whether or not the card is
            // selected.
            binding.ivSelect.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
        }

    }

}
