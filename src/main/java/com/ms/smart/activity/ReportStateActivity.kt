/*
 * Shows a five-step onboarding and reporting progress list for the merchant, with the work driven
 * by a presenter. On every resume the activity requests profile info and progress. onMineInfo
 * saves the shop name to shared preferences and redraws the header. onRealNameProgressList turns
 * the JSON "DATA" entry into a current step, tip and jump code, expands them into per-step beans
 * with handleData, and hands the beans to the inner adapter. Each row's button sends its jump code
 * through jumpPage, which opens a screen or asks the presenter to report; a successful report
 * reloads the progress.
 */
package com.ms.smart.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.bean.ReportProgressBean
import com.ms.smart.contract.ReportProgressContract
import com.ms.smart.databinding.ActivityReportProgressBinding
import com.ms.smart.databinding.AdapterReportProgressBinding
import com.ms.smart.presenter.ReportProgressPresenter
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.util.value
import com.ms.smart.view.clickDelay
import org.json.JSONObject

/**
 * 报备进度
 */
class ReportStateActivity : BaseMvpActivity(), ReportProgressContract.View {
    /**
     * Assigned in onCreate; init and refreshView do nothing while it is null.
     */
    private var binding: ActivityReportProgressBinding? = null
    private val mAdapter: ReportProgressAdapter by lazy { ReportProgressAdapter() }
    private val mPresenter: ReportProgressContract.Presenter by lazy { ReportProgressPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_progress)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so returning from a screen opened by jumpPage shows
        // updated progress.
        mPresenter.getMineInfo()
        mPresenter.getRealNameProgress()
    }

    private fun init() {
        binding?.apply {
            titleView.init(this@ReportStateActivity, "报备进度")
            refreshView()
            recyclerView.adapter = mAdapter
        }
    }

    private fun refreshView() {
        binding?.apply {
            // Reads the key that onMineInfo writes, so the header follows the latest profile
            // response.
            val shopName = SharedPrefsUtil.getInstance().getStringValue("sp_shop_name")
            tvShopName.text = shopName.value()
            // The switch-shop action is only attached once a shop name is stored.
            if (!shopName.hasNull()) {
                titleView.setTvRightText("切换店铺")
                titleView.setRightClick { _, _ ->
                    val intent = Intent(this@ReportStateActivity, MerchantListActivity::class.java)
                    intent.putExtra("flag", 1)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Builds one bean per step; steps before viewStep show the success text, steps after it show
     * the failure text, and the step equal to viewStep shows the server tip and jump code. For
     * example, viewStep 2 with jumpCode "3" gives step 1 done, step 2 current with a report
     * button, and steps 3–5 pending. With viewStep 0 every step is pending and no row has a
     * button.
     */
    private fun handleData(viewStep: Int = 0, tip: String, jumpCode: String): MutableList<ReportProgressBean> {
        val defaultTipArr = arrayOf("实名认证", "商户报备", "终端绑定", "终端报备", "未完成")
        val successTipArr = arrayOf("已完成", "已报备", "已绑定", "已报备", "可正常交易")
        val failTipArr = arrayOf("未完成", "未报备", "未绑定", "未报备", "全部完成后可正常交易")
        return mutableListOf<ReportProgressBean>().apply {
            // All three arrays are indexed by the same i, so they must stay the same length.
            for (i in defaultTipArr.indices) {
                val step = i + 1
                // 最后一步已到达时标题显示为已完成
                val title = if (step == defaultTipArr.size && viewStep == defaultTipArr.size) {
                    "已完成"
                } else {
                    defaultTipArr[i]
                }
                val currentTip = when {
                    step < viewStep -> successTipArr[i]
                    step > viewStep -> failTipArr[i]
                    else -> tip
                }
                // Only the current step carries a real code; "0" matches no button label, so other
                // rows hide their button.
                val code = if (step == viewStep) {
                    jumpCode
                } else {
                    "0"
                }
                // The two flags mark steps strictly before the current one and steps up to and
                // including it; the adapter uses them to colour the lines and circles.
                val bean = ReportProgressBean(step.toString(), title, currentTip, code, step < viewStep, step <= viewStep)
                add(bean)
            }
        }
    }

    /**
     * A null code or a code not listed here does nothing; "3" and "5" report through the
     * presenter, whose callbacks reload progress, and the other codes open screens.
     */
    private fun jumpPage(jumpCode: String?) {
        jumpCode?.let {
            when (it) {
                "1" -> startActivity(Intent(this, MerchantSettlementActivity::class.java))
                "2" -> startActivity(Intent(this, RyfMyPosActivity::class.java))
                "3" -> mPresenter.reportTerminal()
                "4" -> startActivity(Intent(this, RelatedSettlementCardActivity::class.java))
                "5" -> mPresenter.reportMerchant()
                "6" -> startActivity(Intent(this, SupplementListActivity::class.java))
            }
        }
    }

    /**
     * If the map or its "DATA" entry is missing, the defaults give viewStep 0, so every step is
     * drawn as pending.
     */
    override fun onRealNameProgressList(map: Map<String, String>?) {
        var viewStep = 0
        var tip = ""
        var jumpCode = "0"
        map?.get("DATA")?.let {
            val jsonObj = JSONObject(it)
            // A missing or non-numeric viewStep falls back to 0.
            viewStep = jsonObj.optString("viewStep").toIntOrNull() ?: 0
            tip = jsonObj.optString("tip") ?: ""
            // org.json returns an empty string for an absent key, which, like "0", gets no button
            // label.
            jumpCode = jsonObj.optString("jumpCode") ?: "0"
        }
        val mutableList = handleData(viewStep, tip, jumpCode)
        mAdapter.setNewData(mutableList)
    }

    override fun onReportMerchant() {
        "报备成功".toast()
        // Reloading progress moves the list on to the next step after a successful report.
        mPresenter.getRealNameProgress()
    }

    override fun onReportTerminal() {
        "报备成功".toast()
        mPresenter.getRealNameProgress()
    }

    override fun onMineInfo(map: Map<String, String>?) {
        // Stores null when SHOPNAME is absent, and refreshView then reads that value back.
        SharedPrefsUtil.getInstance().putValue("sp_shop_name", map?.get("SHOPNAME"))
        refreshView()
    }

    override fun getLayout(): Int {
        return R.layout.activity_report_progress
    }

    override fun isSetContentView(): Boolean {
        return false
    }

    /**
     * Starts with an empty list; onRealNameProgressList replaces its contents with setNewData.
     */
    private inner class ReportProgressAdapter : BaseAdapter<ReportProgressBean>(R.layout.adapter_report_progress, ArrayList()) {

        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // Attaches a data binding to each new row so that getBinding in convert can find it.
            DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: ReportProgressBean) {
            helper.getBinding<AdapterReportProgressBinding>()?.let { itemBinding ->
                itemBinding.tvStep.text = item.step.toString()
                itemBinding.tvTitle.text = item.title.toString()
                itemBinding.tvTips.text = item.tips.toString()
                // Maps the step's jump code to a button label; null means the button is hidden.
                val btnName = when (item.jumpCode) {
                    "1" -> "去实名"
                    "2" -> "去绑定"
                    "3" -> "报备"
                    "4" -> "去关联"
                    "5" -> "报备"
                    "6" -> "去补充"
                    else -> null
                }
                itemBinding.btnOperate.text = btnName
                itemBinding.btnOperate.clickDelay {
                    jumpPage(item.jumpCode)
                }
                itemBinding.btnOperate.setVisibility(!btnName.hasNull())
                // The connector line below the step circle is hidden on the last row only.
                itemBinding.stepLine.setVisibility(helper.adapterPosition != itemCount - 1)
                if (item.isComplete) {
                    itemBinding.stepLine.setBackgroundResource(R.drawable.report_state_line)
                } else {
                    itemBinding.stepLine.setBackgroundResource(R.drawable.report_state_line_unselect)

                }
                // Steps up to and including the current one get a white number on the selected
                // circle, and later steps get dark text on the unselected circle.
                if (item.isProgress) {
                    itemBinding.tvStep.setTextColor(Color.parseColor("#FFFFFF"))
                    itemBinding.tvStep.setBackgroundResource(R.drawable.report_state_circle)
                } else {
                    itemBinding.tvStep.setTextColor(Color.parseColor("#333333"))
                    itemBinding.tvStep.setBackgroundResource(R.drawable.report_state_circle_unselect)
                }
            }
        }

        /**
         * Uses INVISIBLE rather than GONE, so hidden buttons and lines keep their space and rows
         * stay aligned.
         */
        private fun View.setVisibility(condition: Boolean) {
            if (condition) {
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }
    }
}
