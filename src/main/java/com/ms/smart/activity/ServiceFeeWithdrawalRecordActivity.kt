/*
 * Shows a wallet's withdrawal records as a paged list, with a date-range filter popup,
 * pull-to-refresh and load-more. onCreate reads the wallet type from the intent, and init maps
 * that type to a withdraw code, wires the filter and the refresh listeners, then requests page 1.
 * getData sets pageNum and asks the presenter for that page. onQuerySettlementRecord parses the
 * XML reply and either replaces or appends the rows, then settles the refresh layout. pageNum is
 * shared between getData and the callback, so each reply is read against the page most recently
 * requested.
 */
package com.ms.smart.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.XPopup
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.ServiceFeeWithdrawalRecordBean
import com.ms.smart.config.ConstantsKt.AccountType
import com.ms.smart.contract.ServiceFeeWithdrawRecordContract
import com.ms.smart.databinding.ActivityServiceFeeWithdrawRecordBinding
import com.ms.smart.databinding.AdapterWithdrawalRecordLayoutBinding
import com.ms.smart.presenter.ServiceFeeWithdrawRecordPresenter
import com.ms.smart.util.AmountUtils
import com.ms.smart.util.ListUtils
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.getCurTime
import com.ms.smart.util.hasNull
import com.ms.smart.util.toDateLong
import com.ms.smart.util.toDateStr
import com.ms.smart.view.clickDelay
import com.ms.smart.view.dialog.WithdrawalRecordView

/**
 * 服务费提现记录
 */
class ServiceFeeWithdrawalRecordActivity : BaseMvpActivity(),
    ServiceFeeWithdrawRecordContract.View {

    /**
     * These three hold the filter's last selection: they are copied into each new popup so it
     * reopens with the previous choice, and every query sends startDate and endDate, which stay
     * empty until a range is confirmed.
     */
    var tradeDatePosition = 0
    var startDate = ""
    var endDate = ""
    private lateinit var mBinding: ActivityServiceFeeWithdrawRecordBinding
    private var walletType: String? = null
    private var withdrawCode: String? = null
    private val mPresenter: ServiceFeeWithdrawRecordContract.Presenter by lazy {
        ServiceFeeWithdrawRecordPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isSetContentView returns false, so the content view is set here through data binding,
        // using the resource from getLayout.
        mBinding = DataBindingUtil.setContentView(this, layout)
        // walletType must be read before init runs, because init maps it to withdrawCode.
        walletType = intent.getStringExtra("key_wallet_type")
        init()
    }

    override fun isSetContentView() = false

    override fun getLayout() = R.layout.activity_service_fee_withdraw_record

    private val mAdapter: RecordAdapter by lazy {
        RecordAdapter()
    }
    /**
     * pageNum is 1-based: getData resets or advances it before each request, and
     * onQuerySettlementRecord checks it to decide between replacing the rows and appending them.
     */
    private var pageNum = 1
    private var pageSize = 20

    private class RecordAdapter : BaseAdapter<ServiceFeeWithdrawalRecordBean>(
        R.layout.adapter_withdrawal_record_layout,
        ArrayList<ServiceFeeWithdrawalRecordBean>()
    ) {
        override fun onItemViewHolderCreated(
            viewHolder: CommonViewHolder,
            viewType: Int
        ) {
            // convert depends on getBinding finding the binding made here; when getBinding yields
            // null, that row is left unfilled.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }
        override fun convert(helper: CommonViewHolder, item: ServiceFeeWithdrawalRecordBean) {
            helper.getBinding<AdapterWithdrawalRecordLayoutBinding>()?.let {
                it.ivIcon.setImageResource(R.mipmap.withdrawal_label)
                it.tvTitle.text = item.RECORD ?: ""
                // AMOUNT is passed through AmountUtils.changeF2Y and shown with a leading minus
                // sign.
                it.tvAmount.text = "-" + AmountUtils.changeF2Y(item.AMOUNT)
                // CREATETIME is parsed with the compact pattern yyyyMMddHHmmss and reformatted
                // with separators; a null CREATETIME sets the text to null.
                it.tvTime.text = item.CREATETIME?.toDateLong("yyyyMMddHHmmss")?.toDateStr("yyyy-MM-dd HH:mm:ss")
            }
        }
    }

    private fun init() {
        // Only the refund wallet type sends withdraw code "3"; cashback and every other type send
        // null.
        when (walletType) {
            AccountType.CASHBACK.type -> {
                withdrawCode = null
            }
            AccountType.REFUND.type -> {
                withdrawCode = "3"
            }
            else -> {
                withdrawCode = null
            }
        }
        mBinding.titleView.init(this, "提现记录")
        // currentDate is captured once and reused by the popup callback to reset the label
        // whenever the chosen range is incomplete.
        val currentDate = getCurTime().toDateStr("yyyy-MM-dd")
        mBinding.tvCurrentDate.text = "$currentDate 至 $currentDate"
        mBinding.tvFilter.clickDelay {
            XPopup.Builder(this)
                .atView(mBinding.titleView)
                .asCustom(
                    WithdrawalRecordView(this).apply {
                        tradeDatePosition = this@ServiceFeeWithdrawalRecordActivity.tradeDatePosition
                        startDate = this@ServiceFeeWithdrawalRecordActivity.startDate
                        endDate = this@ServiceFeeWithdrawalRecordActivity.endDate
                        // onConfirm writes the selection back to the activity, updates the date
                        // label and reloads from page 1.
                        onConfirm = { position, start, end ->
                            this@ServiceFeeWithdrawalRecordActivity.tradeDatePosition = position
                            this@ServiceFeeWithdrawalRecordActivity.startDate = start
                            this@ServiceFeeWithdrawalRecordActivity.endDate = end
                            if (hasNull(start) || hasNull(end)) {
                                mBinding.tvCurrentDate.text = "$currentDate 至 $currentDate"
                            } else {
                                mBinding.tvCurrentDate.text = "$start 至 $end"
                            }
                            getData(true)
                        }
                    }).show()
        }

        mBinding.recyclerView.adapter = mAdapter
        mBinding.smartRefreshLayout.setOnRefreshListener {
            getData(true)
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            getData(false)
        }
        getData(true)
    }

    fun getData(isRefresh: Boolean) {
        pageNum = if (isRefresh) {
            // A refresh clears the no-more-data flag so that load-more works again after an
            // earlier last page.
            mBinding.smartRefreshLayout.setNoMoreData(false)
            1
        } else {
            // Load-more advances the page before the request, and nothing here rolls it back if no
            // list arrives.
            pageNum + 1
        }
        mPresenter.querySettlementRecord(
            withdrawCode,
            pageNum.toString(),
            pageSize.toString(),
            startDate,
            endDate,
        )
    }

    override fun onQuerySettlementRecord(map: Map<String, String>) {
        // A missing "result" key hands an empty string to the XML parser.
        val result = map?.let { it["result"] ?: "" }
        val list = XmlHelper.getInstance().getList(
            ServiceFeeWithdrawalRecordBean::class.java, result, "WITHDRAWRECORD"
        )
        // A null list leaves both the adapter and the refresh layout untouched.
        if (list != null) {
            if (pageNum == 1) {
                if (ListUtils.isEmpty(list)) {
                    mAdapter.setEmptyView(R.layout.include_empty)
                }
                // A short page is the last one: for example, 12 rows out of 20 end both refresh
                // and load-more with no more data, while exactly 20 rows only finish the refresh
                // and leave load-more open.
                if (list.size < pageSize) {
                    mBinding.smartRefreshLayout.finishRefreshWithNoMoreData()
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    if (mBinding.smartRefreshLayout.isRefreshing) {
                        mBinding.smartRefreshLayout.finishRefresh()
                    }
                }
                mAdapter.setNewData(list)
            } else {
                // Later pages are appended, and the same size check decides whether load-more
                // stays enabled.
                mAdapter.addData(list)
                if (list.size < pageSize) {
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        }
    }
}
