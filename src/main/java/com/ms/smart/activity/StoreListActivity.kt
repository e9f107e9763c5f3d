/*
 * Shows a paged list of stores that can be filtered by status tabs and by a name search, with
 * pull-to-refresh and load-more. Each user action (tab click, search submit, refresh, load-more)
 * sets mMerchantStatus or mSearchInfo and calls getData. getData adjusts mPageNum and asks the
 * presenter for that page. Results come back to onStoreList, or to showException on failure. These
 * parse the result into StoreListBean items, replace or append the adapter data, and finish the
 * refresh indicator. mPageNum is the shared state: getData moves it forward before each request,
 * and endFailedPage moves it back when a later page fails. The inner StoreAdapter fills each row,
 * choosing visible fields, the status badge and the action buttons by merchantStatus.
 */
package com.ms.smart.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.StoreListBean
import com.ms.smart.contract.StoreListContract
import com.ms.smart.databinding.ActivityStoreListBinding
import com.ms.smart.databinding.AdapterStoreListBinding
import com.ms.smart.presenter.StoreListPresenter
import com.ms.smart.util.AmountUtils
import com.ms.smart.util.DialogUtil
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.trimNull
import com.ms.smart.util.toDateLong
import com.ms.smart.util.toDateStr
import com.ms.smart.view.clickDelay
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import extension.visibleOrGone

//门店列表
class StoreListActivity : BaseMvpActivity(), StoreListContract.View {

    /**
     * Assigned in onCreate, and the lazy tab lists read it, so neither list may be touched before
     * onCreate runs.
     */
    private lateinit var mBinding: ActivityStoreListBinding
    /**
     * Alias of the activity, used as the Context when resolving the tab colour in selectTab.
     */
    private val self = this
    private val mAdapter: StoreAdapter by lazy { StoreAdapter() }
    /**
     * initTab also uses "" for the 全部 tab and "3" for the 已绑定 tab; this value is sent unchanged as
     * the status filter.
     */
    private var mMerchantStatus = "" // 商户状态：0：拒绝审核；1：待审核；2：审核通过
    /**
     * Set only when a search is submitted, and cleared when the box becomes empty; either change
     * takes effect on the next getData.
     */
    private var mSearchInfo = "" // 查询信息
    /**
     * Page numbers start at 1; getData resets or increments this before each request, and
     * endFailedPage steps it back.
     */
    private var mPageNum = 1 // 页码
    /**
     * Sent as the page size, and also the threshold: a page with fewer items than this marks the
     * list as having no more data.
     */
    private var mPageSize = 20
    /**
     * Built on first use with this activity as its view; replies arrive through onStoreList or
     * showException.
     */
    private val mPresenter: StoreListContract.Presenter by lazy { StoreListPresenter(this) }
    /**
     * Same order as tabLineList, so index i in selectTab pairs a tab's text with its underline.
     */
    private val tabTextList: List<TextView> by lazy {
        val list = ArrayList<TextView>()
        list.add(mBinding.tvTabAll)
        list.add(mBinding.tvTabBind)
        list.add(mBinding.tvTabAudit)
        list.add(mBinding.tvTabApproved)
        list.add(mBinding.tvTabRejected)
        list
    }
    private val tabLineList: List<View> by lazy {
        val list = ArrayList<View>()
        list.add(mBinding.lineTabAll)
        list.add(mBinding.lineTabBind)
        list.add(mBinding.lineTabAudit)
        list.add(mBinding.lineTabApproved)
        list.add(mBinding.lineTabRejected)
        list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is inflated here through data binding, using the same layout that getLayout
        // returns.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_list) as ActivityStoreListBinding
        init()
    }

    private fun init() {
        mBinding.titleView.init(this, "门店列表")

        // Emptying the box only resets mSearchInfo and sends no request, so the list stays
        // filtered until the next tab click, refresh or search.
        mBinding.searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val s = editable.toString()
                if (hasNull(s)) {
                    mSearchInfo = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // Reacts only on key-up of Enter, so one press searches once; returning false passes the
        // event on to default handling.
        mBinding.searchView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                //收起键盘
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(this.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                // This trim removes leading and trailing characters at or below a space, control
                // characters included; if nothing is left, a toast is shown and no query is sent.
                mSearchInfo = mBinding.searchView.text.toString().trim { it <= ' ' }
                if (hasNull(mSearchInfo)) {
                    toast("请输入门店名称")
                } else {
                    getData(true, false)
                }
            }
            false
        }
        // Same path as the Enter key, so both entry points validate and query in the same way.
        mBinding.btnSearch.clickDelay {
            mSearchInfo = mBinding.searchView.text.toString().trim { it <= ' ' }
            if (hasNull(mSearchInfo)) {
                toast("请输入门店名称")
            } else {
                getData(true, false)
            }
        }

        // Refresh restarts at page 1 and load-more asks for the next page; the second argument,
        // true here, is never read by getData.
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData(true, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData(false, true)
            }
        })

        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.include_empty)
        // Opens the details screen, passing the row's merchantId under the key "CUSTOMERID".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as StoreListBean
            val intent = Intent(this, StoreDetailsActivity::class.java)
            intent.putExtra("CUSTOMERID", bean.merchantId)
            startActivity(intent)
        }

        initTab()
        // This first load does not go through selectTab, so the tabs start with the styling the
        // layout gives them.
        getData(true, false)
    }

    //标签选择区
    private fun initTab() {
        //全部
        mBinding.llTabAll.clickDelay {
            // Each tab sets its status code, then selectTab restyles the tabs and reloads from
            // page 1 while keeping the current search text.
            mMerchantStatus = ""
            selectTab(mBinding.tvTabAll, mBinding.lineTabAll)
        }
        //已绑定
        mBinding.llTabBind.clickDelay {
            mMerchantStatus = "3"
            selectTab(mBinding.tvTabBind, mBinding.lineTabBind)
        }
        //待审核
        mBinding.llTabAudit.clickDelay {
            mMerchantStatus = "1"
            selectTab(mBinding.tvTabAudit, mBinding.lineTabAudit)
        }
        //已通过
        mBinding.llTabApproved.clickDelay {
            mMerchantStatus = "2"
            selectTab(mBinding.tvTabApproved, mBinding.lineTabApproved)
        }
        //未通过、审核拒绝
        mBinding.llTabRejected.clickDelay {
            mMerchantStatus = "0"
            selectTab(mBinding.tvTabRejected, mBinding.lineTabRejected)
        }
    }

    /**
     * Finds the chosen tab by view id; that tab gets the main colour, bold text and its underline
     * shown. Every other tab gets grey normal text, and its underline at the same index is set
     * INVISIBLE, which keeps the layout height stable.
     */
    private fun selectTab(tvTab: TextView, lineTab: View) {
        tabTextList.forEachIndexed { i, item ->
            if (item.id == tvTab.id) {
                tvTab.setTextColor(ContextCompat.getColor(self, R.color.main_color))
                tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                lineTab.visibility = View.VISIBLE
            } else {
                item.setTextColor(Color.parseColor("#333333"))
                item.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabLineList.getOrNull(i)?.visibility = View.INVISIBLE
            }
        }
        getData(true, false)
    }


    /**
     * A refresh clears the no-more-data flag so load-more works again, and resets to page 1;
     * otherwise the page number is moved forward before the request. For example, after two pages
     * mPageNum is 2, a load-more asks for 3, and a failure returns it to 2.
     */
    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            mBinding.smartRefreshLayout.setNoMoreData(false)
            mPageNum = 1
        } else {
            mPageNum++
        }
        mPresenter.listStoreAll(mMerchantStatus, mSearchInfo, mPageSize.toString(), mPageNum.toString())
    }

    /**
     * The base class reports the error first, then the indicator and page number are unwound.
     */
    override fun showException(msg: String?, bool: Boolean) {
        super.showException(msg, bool)
        endFailedPage()
    }

    /** A page that brought no list: its indicator is finished and an advanced page number stepped back. */
    private fun endFailedPage() {
        // Page 1 means a refresh attempt failed. Otherwise a load-more failed, and stepping back
        // means the next load-more asks for the same page again.
        if (mPageNum == 1) {
            mBinding.smartRefreshLayout.finishRefresh()
        } else {
            mPageNum--
            mBinding.smartRefreshLayout.finishLoadMore()
        }
    }

    override fun onStoreList(map: Map<String, String>?) {
        // A null map gives a null string, and a map without "result" gives an empty string; both
        // are passed to the parser as they are.
        val str: String? = map?.let { it["result"] ?: "" }
        val list = XmlHelper.getInstance().getList(StoreListBean::class.java, str, "TRANDETAIL")
        // When the parser yields null, the adapter is left untouched, the indicator is finished
        // and an advanced page number is stepped back.
        if (list == null) {
            endFailedPage()
            return
        }
        // With a page size of 20, a first page of 20 items only finishes the refresh and leaves
        // load-more on; 7 items finish both indicators as having no more data. A later page of 12
        // is appended and stops load-more.
        if (mPageNum == 1) {
            if (list.size < mPageSize) {
                mBinding.smartRefreshLayout.finishRefreshWithNoMoreData()
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.smartRefreshLayout.finishRefresh()
            }
            // Page 1 replaces the data rather than appending it, so a tab switch or a new search
            // shows only the new results.
            mAdapter.setNewData(list)
        } else {
            mAdapter.addData(list)
            if (list.size < mPageSize) {
                mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.smartRefreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Starts with an empty list; rows are filled through data binding.
     */
    inner class StoreAdapter : BaseAdapter<StoreListBean>(R.layout.adapter_store_list, ArrayList()) {

        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Attaches a binding to the row view so that convert can read it from helper.binding.
            DataBindingUtil.bind<AdapterStoreListBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: StoreListBean) {
            // A row without a binding is left unfilled.
            val binding = helper.binding as AdapterStoreListBinding?
            binding ?: return
            // Rows are recycled, so every optional line is hidden and the badge shown again first.
            // Otherwise a reused row could keep a previous store's terminal or amount lines.
            resetView(binding)

            binding.tvMerchantName.text = trimNull(item.shopName)
            binding.tvMerchantNo.text = "商户编号：" + trimNull(item.merchantId)

            // "3" shows the terminal and both amounts, "1" and "2" show the amounts only, and "0"
            // shows the review progress and reject reason; any other value keeps all of these
            // hidden.
            when (item.merchantStatus) {
                "3" -> {
                    visibleOrGone(binding.tvBindSn, true)
                    visibleOrGone(binding.tvMonthAmount, true)
                    visibleOrGone(binding.tvTotalAmount, true)
                    //绑定终端
                    binding.tvBindSn.text = "绑定终端：" + trimNull(item.bindSn)
                    //本月交易
                    binding.tvMonthAmount.text = "本月交易：" + AmountUtils.changeF2Y(item.monthAmount)
                    //累计交易
                    binding.tvTotalAmount.text = "累计交易：" + AmountUtils.changeF2Y(item.totalAmount)
                }
                "1", "2" -> {
                    visibleOrGone(binding.tvMonthAmount, true)
                    visibleOrGone(binding.tvTotalAmount, true)
                    //本月交易
                    binding.tvMonthAmount.text = "本月交易：" + AmountUtils.changeF2Y(item.monthAmount)
                    //累计交易
                    binding.tvTotalAmount.text = "累计交易：" + AmountUtils.changeF2Y(item.totalAmount)
                }
                "0" -> {
                    visibleOrGone(binding.tvReviewProgress, true)
                    visibleOrGone(binding.tvRejectReason, true)
                    //审核进度
                    val reportStatus = item.reportStatus
                    // Any report status other than 1, 2 or 0 leaves the text after the label
                    // empty.
                    val status = when (reportStatus) {
                        "1" -> "报备中"
                        "2" -> "报备成功"
                        "0" -> "报备失败"
                        else -> ""
                    }
                    binding.tvReviewProgress.text = "审核进度：$status"
                    //拒绝原因
                    binding.tvRejectReason.text = "拒绝原因：" + trimNull(item.reportFailMsg)
                }
            }

            //时间
            val date = toDateLong(item.createTime, "yyyyMMddHHmmss")
            // createTime is parsed with the pattern yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm.
            binding.tvTime.text = "时间：" + toDateStr(date, "yyyy-MM-dd HH:mm")

            //状态
            binding.tvStatus.text = when (item.merchantStatus) {
                "0" -> {
                    // Each known status sets both the badge background and the text colour,
                    // because a recycled row may still carry another status's style.
                    binding.tvStatus.setBackgroundResource(R.drawable.store_status_reject_bg)
                    binding.tvStatus.setTextColor(Color.parseColor("#FB4E24"))
                    "审核拒绝"
                }
                "1" -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.store_status_audit_bg)
                    binding.tvStatus.setTextColor(Color.parseColor("#FF8A00"))
                    "待审核"
                }
                "2" -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.store_status_approved_bg)
                    binding.tvStatus.setTextColor(Color.parseColor("#5B64FD"))
                    "审核通过"
                }
                "3" -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.store_status_bind_bg)
                    binding.tvStatus.setTextColor(Color.parseColor("#0E932E"))
                    "已绑定"
                }
                else -> {
                    // An unknown status hides the badge but keeps its space; resetView makes it
                    // visible again on the next bind.
                    binding.tvStatus.visibility = View.INVISIBLE
                    ""
                }
            }

            //扫码授权、变更图片区域
            visibleOrGone(binding.llBtnOperate, item.merchantStatus == "3")

            //扫码授权
            binding.btnScanAuth.clickDelay {
                // The user confirms before leaving the app; if aliUrl is blank, confirming does
                // nothing.
                DialogUtil.showCommonDialog(context, "即将跳转到外部浏览器，是否继续？") {
                    if (hasNull(item.aliUrl)) {
                        return@showCommonDialog
                    }
                    val uri = Uri.parse(item.aliUrl)
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(it)
                }
            }

            //变更图片
            binding.btnUpdateCard.clickDelay {
                // Opens the image change screen without passing anything about this store.
                startActivity(Intent(context, CardModifyActivity::class.java))
            }
        }

        /**
         * Hides every line that depends on status and shows the status badge, so convert starts
         * each row from the same state.
         */
        private fun resetView(binding: AdapterStoreListBinding) {
            visibleOrGone(binding.tvBindSn, false)
            visibleOrGone(binding.tvMonthAmount, false)
            visibleOrGone(binding.tvTotalAmount, false)
            visibleOrGone(binding.tvReviewProgress, false)
            visibleOrGone(binding.tvRejectReason, false)
            binding.tvStatus.visibility = View.VISIBLE
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_store_list
    }

    /**
     * Returns false because onCreate sets the content view itself through DataBindingUtil.
     */
    override fun isSetContentView(): Boolean {
        return false
    }
}
