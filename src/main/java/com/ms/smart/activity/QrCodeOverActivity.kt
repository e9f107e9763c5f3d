/*
 * Lists merchant entries that already have WeChat or Alipay QR code payment opened, and lets the
 * user start a second verification in the external browser. The "type" intent extra picks both the
 * title and the merchant type code sent to the presenter. initData shows progress and asks for the
 * list. The presenter answers through merCodeReportListQry, whose "result" XML is parsed into
 * QrCodeBean rows for the adapter, or through merCodeReportListQryFail. onErrorRefresh repeats the
 * same query with the stored type.
 */
package com.ms.smart.activity

import android.content.Intent
import android.net.Uri
import androidx.databinding.DataBindingUtil
import com.ms.smart.R
import com.ms.smart.adapter.BaseAdapter
import com.ms.smart.adapter.CommonViewHolder
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.bean.QrCodeBean
import com.ms.smart.contract.QrCodeOverContract
import com.ms.smart.databinding.ActivityQrCodeOverBinding
import com.ms.smart.databinding.AdapterMerchantListBinding
import com.ms.smart.presenter.QrCodeOverPresenter
import com.ms.smart.util.AmountUtils
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.hasNull
import com.ms.smart.util.trimNull
import com.ms.smart.view.clickDelay
import extension.visibleOrGone

/**
 * Description 开通二维码 -已开通
 */
class QrCodeOverActivity : BaseDataBingDingActivity<ActivityQrCodeOverBinding>(),
    QrCodeOverContract.MyView {

    /**
     * Merchant type code sent with every query; it stays empty when the "type" extra is neither
     * "wechat" nor "ali", so the query then goes out with "".
     */
    private var mMerType: String = ""
    private val mMerchantListAdapter by lazy { MerchantListAdapter() }
    private val mPresenter: QrCodeOverContract.MyPresenter by lazy { QrCodeOverPresenter(this) }

    override fun titleBarStr(): String {
        // A missing extra gives null here, which falls to the else branch and the generic title.
        val qrCodeType = intent.getStringExtra("type")
        return when (qrCodeType) {
            "wechat" -> {
                "微信认证"
            }
            "ali" -> {
                "支付宝认证"
            }
            else -> {
                "开通二维码"
            }
        }
    }

    override fun getLayout(): Int = R.layout.activity_qr_code_over

    override fun initView() {
        mBinding.recyclerView.adapter = mMerchantListAdapter
    }

    override fun initData() {
        val qrCodeType = intent.getStringExtra("type")
        when (qrCodeType) {
            "wechat" -> {
                mMerType = "weiXin"// 微信商户代码
            }
            "ali" -> {
                mMerType = "aliPay"// 支付宝商户代码
            }
            else -> {
            }
        }
        // The progress state is cleared by showSuccess or showFail when the presenter calls back.
        showProgress()

        mPresenter.merCodeReportListQry(mMerType)
    }

    override fun onErrorRefresh() {
        super.onErrorRefresh()
        showProgress()

        // Retries with the mMerType already set in initData, so a retry always asks for the same
        // merchant type as the first load.
        mPresenter.merCodeReportListQry(mMerType)
    }

    override fun merCodeReportListQry(map: Map<String, String>?) {
        showSuccess()
        // This is null when the map is null, and "" when the map has no "result" key.
        val result = map?.let { it["result"] ?: "" }
        // Collects the "TRANDETAIL" elements of the XML as QrCodeBean objects; the result is
        // checked for null below.
        var tempList = XmlHelper.getInstance().getList(QrCodeBean::class.java, result, "TRANDETAIL")
        val dataList = ArrayList<QrCodeBean>()
        // The rows are copied into a fresh ArrayList, so a null parse result becomes an empty
        // list.
        if (tempList != null) {
            for (bean in tempList) {
                dataList.add(bean)
            }
        }
        if (dataList.isNotEmpty()) {
            mMerchantListAdapter.setNewData(dataList)
        } else {
            // With no rows, the empty layout is shown instead of handing the adapter new data.
            mMerchantListAdapter.setEmptyView(R.layout.include_empty)
        }
    }

    override fun merCodeReportListQryFail(error: String?) {
        showFail(error)
    }

    inner class MerchantListAdapter :
        BaseAdapter<QrCodeBean>(R.layout.adapter_merchant_list, ArrayList()) {

        override fun onItemViewHolderCreated(viewHolder: CommonViewHolder, viewType: Int) {
            // The binding is created once per holder here and read back through helper.binding in
            // convert.
            DataBindingUtil.bind<AdapterMerchantListBinding>(viewHolder.itemView)
        }

        override fun convert(helper: CommonViewHolder, item: QrCodeBean) {

            // If no binding is attached, the row is left unfilled.
            val binding = helper.binding as AdapterMerchantListBinding?
            binding ?: return
            binding.tvMerchantName.text = "店铺名称: ${trimNull(item.SHOPNAME)}"
            // These codes are the same ones initData sends as mMerType.
            when (item.MERTYPE) {
                "weiXin" -> {
                    binding.tvMerchantNo.text = "微信商户号: ${trimNull(item.MERNO)}"
                    binding.ivIcon.setImageResource(R.mipmap.icon_wechat)
                    binding.tvPayType.text = "微信"
                    binding.tvTips.text = "温馨提示:微信扫码交易开通后，需二次认证成功后才可以交易"
                }
                "aliPay" -> {
                    binding.tvMerchantNo.text = "支付宝商户号: ${trimNull(item.MERNO)}"
                    binding.ivIcon.setImageResource(R.mipmap.icon_alipay)
                    binding.tvPayType.text = "支付宝"
                    binding.tvTips.text = "温馨提示:支付宝扫码交易开通后，需二次认证成功后才可以交易"
                }
                else -> {
                    // Every field is reset because holders are reused, so text and icons from an
                    // earlier WeChat or Alipay row do not remain on an unknown type.
                    binding.tvMerchantNo.text = ""
                    binding.ivIcon.setImageResource(0)
                    binding.tvPayType.text = ""
                    binding.tvTips.text = ""
                }
            }
            // Both amounts go through AmountUtils.changeF2Y before display.
            val amountTransform = AmountUtils.changeF2Y(item.SINGLEAMT)
            binding.tvSingleAmount.text = "单笔:${amountTransform}"
            val amountTransform2 = AmountUtils.changeF2Y(item.DAYAMT)
            binding.tvDayAmount.text = "单日:${amountTransform2}"
            binding.tvStatus.text = "已开通"
            binding.tvSettleType.text = "结算方式:${trimNull(item.SETTLEMODE)}"

            // 是否显示二次认证
            // 0:否1:是
            val showAuth = "1" == item.ISSHOW
            // ISSHOW "1" shows the divider, tip and button together; any other value, including
            // null, hides all three.
            binding.lineTips.visibleOrGone(showAuth)
            binding.tvTips.visibleOrGone(showAuth)
            binding.btnAuth.visibleOrGone(showAuth)

            // The listener is set again on each bind so the button opens this item's CERTURL, not
            // that of an earlier item in the same holder.
            binding.btnAuth.clickDelay {
                startWebPage(item.CERTURL)
            }

        }


        /**
         * The URL is checked only after the user confirms; when url.hasNull() is true, confirming
         * opens nothing.
         */
        fun startWebPage(url: String?) {
            showDialog("即将跳转到外部浏览器，是否继续？") {
                if (url.hasNull()) {
                    return@showDialog
                }
                val content_url = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, content_url)
                // NEW_TASK makes the browser start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

    }
}
