/*
 * Hosts the real-name certification flow in either the small-micro or the enterprise fragment. Two
 * pref switches choose the fragment, and the tab bar shows only when both are "1". Each tab click
 * first clears certificationBean and the shared AuthContext fields, then replaces the fragment.
 * Two event-bus channels act on it: real_name_status closes the screen, and real_over_5_event_bus
 * locks the flow to the enterprise fragment.
 */
package com.ms.smart.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ms.smart.R
import com.ms.smart.bean.CertificationBean
import com.ms.smart.context.AuthContext
import com.ms.smart.databinding.ActivityMerchantSettlementBinding
import com.ms.smart.fragment.real.EnterpriseFragment
import com.ms.smart.fragment.real.SmallMicroFragment
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.view.clickDelay
import extension.visibleOrGone

class MerchantSettlementActivity : BaseMvpActivity() {

    private val self: MerchantSettlementActivity by lazy { this@MerchantSettlementActivity }

    private var binding: ActivityMerchantSettlementBinding? = null

    /**
     * Public so the fragments can fill it in; each tab click replaces it so data from one tab does
     * not carry over to the other.
     */
    var certificationBean = CertificationBean()

    override fun getLayout(): Int {
        return R.layout.activity_merchant_settlement
    }

    override fun isSetContentView(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_settlement)
        init()
    }

    private fun init() {
        // Tied to this activity's lifecycle; any posted value closes the screen.
        LiveEventBus.get("real_name_status", String::class.java).observe(this) {
            finish()
        }

        // Forces the enterprise path: scrolls to the top, hides the tabs so small-micro cannot be
        // picked again, and marks enterprise as selected.
        LiveEventBus.get("real_over_5_event_bus", String::class.java).observe(this) {
            val binding = binding ?: return@observe
            binding.scrollView.scrollTo(0, 0)
            binding.llTabLayout.visibleOrGone(false)
            val tv1 = binding.tvEnterprise
            val tv2 = binding.tvSmallMicro
            selectTabItem(tv1, tv2)
            switchFragment(EnterpriseFragment())
        }

        binding?.let {
            it.titleView.init(self, "实名认证")

            it.tvSmallMicro.clickDelay {
                certificationBean = CertificationBean()

                val tv1 = it.tvSmallMicro
                val tv2 = it.tvEnterprise
                selectTabItem(tv1, tv2)
                resetParams()
                switchFragment(SmallMicroFragment())
            }

            it.tvEnterprise.clickDelay {
                certificationBean = CertificationBean()

                val tv1 = it.tvEnterprise
                val tv2 = it.tvSmallMicro
                selectTabItem(tv1, tv2)
                resetParams()
                switchFragment(EnterpriseFragment())
            }

            // Clears any AuthContext data left from an earlier visit before the first fragment
            // loads.
            resetParams()

            // 小微、企业
            val smallMicro = SharedPrefsUtil.getInstance().getStringValue("sp_small_micro_switch")
            val enterprise = SharedPrefsUtil.getInstance().getStringValue("sp_enterprise_switch")
            if(smallMicro == "1" && enterprise == "1") {
                it.llTabLayout.visibleOrGone(true)
            }
            // Small-micro wins when both switches are "1". If neither is "1", which includes a
            // null value, no fragment is added and the container stays empty.
            if(smallMicro == "1") {
                switchFragment(SmallMicroFragment())
            } else if(enterprise == "1") {
                switchFragment(EnterpriseFragment())
            }
        }
    }

    private fun switchFragment(fragment: Fragment) {
        // replace drops the current fragment. commitAllowingStateLoss lets the event-bus handler
        // switch fragments after state is saved without an exception, but that transaction may be
        // lost.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * The selected tab gets the highlight background and light text; the other loses its
     * background and gets the blue text.
     */
    private fun selectTabItem(select: TextView, unselect: TextView) {
        select.setBackgroundResource(R.drawable.tab_item_bg)
        select.setTextColor(Color.parseColor("#f7f9fc"))
        unselect.setBackgroundResource(0)
        unselect.setTextColor(Color.parseColor("#4070ff"))
    }

    /**
     * Nulls the bank and image-URL fields in the AuthContext singleton, which the fragments share,
     * so a tab switch starts with no uploaded images or bank details.
     */
    private fun resetParams() {
        AuthContext.getInstance().bankName = null
        AuthContext.getInstance().bankNo = null
        AuthContext.getInstance().urlBusiness = null
        AuthContext.getInstance().urlIdFront = null
        AuthContext.getInstance().urlIdBack = null
        AuthContext.getInstance().urlBankCard = null
        AuthContext.getInstance().urlCashierDesk = null
        AuthContext.getInstance().urlDoor = null
        AuthContext.getInstance().urlStore = null
    }
}
