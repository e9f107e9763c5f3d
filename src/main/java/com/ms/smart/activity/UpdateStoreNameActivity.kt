/*
 * Screen for viewing and editing a store's short name through a presenter. On start it asks the
 * presenter for the current name. Each presenter callback parses the map's "result" string as XML
 * under the EPOSPROTOCOL tag into a bean and fills the widgets from it. While the user types, a
 * preview joins province, city and area with the trimmed name. The refresh icon requests a random
 * name, and commit validates, confirms in a dialog, submits, then shows a result dialog that
 * closes the screen.
 */
package com.ms.smart.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import com.ms.smart.R
import com.ms.smart.bean.DataBean
import com.ms.smart.bean.GetShopNameBean
import com.ms.smart.contract.UpdateStoreNameContract
import com.ms.smart.databinding.ActivityUpdateStoreNameBinding
import com.ms.smart.presenter.UpdateStoreNamePresenter
import com.ms.smart.util.DialogUtil
import com.ms.smart.util.XmlHelper
import com.ms.smart.util.hasNull
import com.ms.smart.util.isNum
import com.ms.smart.util.toast
import com.ms.smart.view.clickDelay

class UpdateStoreNameActivity : BaseMvpActivity(), UpdateStoreNameContract.View {

    private val _this by lazy { this }
    private lateinit var mBinding: ActivityUpdateStoreNameBinding

    val mCustomerId by lazy { intent.getStringExtra("CUSTOMERID") ?: "" }
    private val mBusinessCode by lazy { intent.getStringExtra("MCCCODE") }
    val mProvince by lazy { intent.getStringExtra("PROVINCE") ?: "" }
    val mCity by lazy { intent.getStringExtra("CITY") ?: "" }
    val mArea by lazy { intent.getStringExtra("AREA") ?: "" }

    private val mPresenter: UpdateStoreNameContract.Presenter by lazy { UpdateStoreNamePresenter(this) }
    override fun getLayout(): Int = R.layout.activity_update_store_name

    override fun isSetContentView(): Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before init(), because init() and every callback read the
        // lateinit mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_store_name)
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        mBinding.run {
            titleView.init(_this, "修改简称")

            // Initial preview, built before the watcher exists; with an empty field it shows only
            // the region parts.
            tvFinalName.text = "$mProvince$mCity$mArea${etMerchantName.text.toString().trim()}"

            etMerchantName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    editable.toString().apply {
                        // Blank input shows the placeholder text rather than a bare region.
                        if (hasNull(this)) {
                            tvFinalName.text = "经营地区+经营名称"
                        } else {
                            tvFinalName.text = "$mProvince$mCity$mArea${this.trim()}"
                        }
                    }
                }
            })

            ivRefreshShop.clickDelay {
                // No request is sent when hasNull reports the business code missing.
                if (!hasNull(mBusinessCode)) mPresenter.getRandomShopName(mBusinessCode)
            }

            btnCommit.clickDelay {
                val shopName = etMerchantName.text.toString().trim()
                when {
                    hasNull(shopName) -> toast("请输入店铺名称")
                    // Checks run in order: empty is rejected first, then an all-digit name.
                    shopName.isNum() -> toast("店铺名称不能是纯数字")
                    else -> DialogUtil.showCommonDialog(_this, "是否确认修改？") {
                        mPresenter.updateShopName(shopName, mCustomerId)
                    }
                }
            }
        }
        // Runs after the watcher is attached, so setText in onShopName also refreshes the preview.
        mPresenter.getShopName(mCustomerId)
    }

    override fun onShopName(map: Map<String, String>?) {
        XmlHelper.getInstance().getObject(GetShopNameBean::class.java, map?.let { it["result"] ?: "" }, "EPOSPROTOCOL")?.run {
            mBinding.etMerchantName.setText(this.SHORTNAME ?: "")
            mBinding.tvTips.text = this.MODIFYMSG ?: ""
            // Remaining modifications gate commit: "2" enables it, while "0", a missing value or a
            // non-numeric value becomes 0 and disables it.
            mBinding.btnCommit.isEnabled = (this.MODIFICATIONNUMBER?.toIntOrNull() ?: 0) > 0
        }
    }

    override fun onRandomShopName(map: Map<String, String>?) {
        XmlHelper.getInstance().getObject(
            GetShopNameBean::class.java,
            map?.let { it["result"] ?: "" },
            "EPOSPROTOCOL"
        )?.run {
            // When the XML cannot be parsed into a bean, the field is cleared instead; either
            // setText fires the watcher.
            mBinding.etMerchantName.setText(this.SHOPNAME ?: "")
        } ?: mBinding.etMerchantName.setText("")
    }

    override fun onUpdateShopNameSuccess(map: Map<String, String>?) {
        val bean = XmlHelper.getInstance().getObject(DataBean::class.java, map?.let { it["result"] ?: "" }, "EPOSPROTOCOL")
        // A DATA value of "1" shows the awaiting-review message, and anything else shows plain
        // success; confirming either dialog finishes the activity.
        DialogUtil.showCommonDialog(
            _this,
            if (bean?.DATA == "1") "提交成功，请等待审核" else "修改商户简称成功!",
            false,
            true
        ) { finish() }
    }

}
