/*
 * Shows one store's details, fetched by the customer id passed in the intent. init sets the title
 * and asks the presenter for the store info. onStoreInfo then parses the "storeInfoDto" element of
 * the XML reply into a StoreDetailsBean and fills the views. The device image loads through Glide
 * with a default image, and the posType and reportStatus codes are mapped to fixed labels.
 */
package com.ms.smart.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ms.smart.R
import com.ms.smart.bean.StoreDetailsBean
import com.ms.smart.contract.StoreDetailsContract
import com.ms.smart.databinding.ActivityStoreDetailsBinding
import com.ms.smart.presenter.StoreDetailsPresenter
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.trimNull

/**
 * 门店详情
 */
class StoreDetailsActivity : BaseMvpActivity(), StoreDetailsContract.View {

    private lateinit var mBinding: ActivityStoreDetailsBinding

    private val mPresenter: StoreDetailsContract.Presenter by lazy {
        StoreDetailsPresenter(this)
    }

    private val mCustomerId by lazy {
        // A missing extra becomes an empty string, and that empty id is still sent to the
        // presenter.
        intent.getStringExtra("CUSTOMERID") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because isSetContentView returns false, the layout is inflated here through data
        // binding.
        mBinding = DataBindingUtil.setContentView(this, layout)
        init()
    }

    override fun isSetContentView() = false

    override fun getLayout() = R.layout.activity_store_details

    private fun init() {
        mBinding.titleView.init(this, "商户详情")
        mPresenter.getStoreInfo(mCustomerId)
    }

    override fun onStoreInfo(map: Map<String, String?>?) {
        // A missing "result" key gives the parser an empty string.
        val result = map?.let { it["result"] ?: "" }
        val bean = XmlHelper.getInstance().getObject(
            StoreDetailsBean::class.java, result, "storeInfoDto"
        )
        // A null bean leaves every view as it was inflated.
        if (bean != null) {
            // The default device image is shown while the image loads and again if loading fails.
            mBinding.let { dat ->
                Glide.with(this)
                    .load(bean.posUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.mipmap.device_default)
                            .error(R.mipmap.device_default)
                            .skipMemoryCache(false)
                    )
                    .into(dat.ivDevice)
                dat.tvMerchantName.text = bean.shopName.trimNull()
                dat.tvTusn.text = "SN号：${bean.bindSn.trimNull()}"
                // posType "1" and "2" get device labels; any other value, null included, leaves
                // the text after the colon empty.
                when (bean.posType) {
                    "1" -> {
                        dat.tvDeviceType.text = "设备：电签"
                    }
                    "2" -> {
                        dat.tvDeviceType.text = "设备：传统"
                    }
                    else -> {
                        dat.tvDeviceType.text = "设备："
                    }
                }
                // reportStatus "0", "1" and "2" map to failed, in progress and success; any other
                // value leaves the status blank.
                when (bean.reportStatus) {
                    "0" -> {//0-失败
                        dat.tvReportStatus.text = "商户报备状态：失败"
                    }
                    "1" -> {
                        dat.tvReportStatus.text = "商户报备状态：报备中"
                    }
                    "2" -> {
                        dat.tvReportStatus.text = "商户报备状态：成功"
                    }
                    else -> {
                        dat.tvReportStatus.text = "商户报备状态："
                    }
                }
                dat.tvShortName.text = bean.shortName.trimNull()
                dat.tvUserName.text = bean.merchantName.trimNull()
                dat.tvMobile.text = bean.phone.trimNull()
                dat.tvIdCardNo.text = bean.idCard.trimNull()
                // Validity is shown as begin and end joined by a hyphen, so two empty values show
                // just "-".
                dat.tvIdCardValidity.text = "${bean.expiryDateBegin.trimNull()}-${bean.expiryDateEnd.trimNull()}"
                dat.tvAddress.text = bean.address.trimNull()
                // The settlement merchant shows merchantName, the same field that fills
                // tvUserName.
                dat.tvSettlementMerchant.text = bean.merchantName.trimNull()
                dat.tvBankCardNo.text = bean.bankCard.trimNull()
            }
        }
    }
}
