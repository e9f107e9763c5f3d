/*
 * Shows the wallet's refund-type balance and opens the withdrawal record and withdrawal screens
 * for that account type. The presenter's getWalletBalance runs once from init and again each time
 * the withdrawal screen returns RESULT_OK. Its answer arrives in onWalletBalance, which writes the
 * converted amount to the card label.
 */
package com.ms.smart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.ms.smart.R
import com.ms.smart.config.ConstantsKt.AccountType
import com.ms.smart.contract.MyWalletContract
import com.ms.smart.databinding.ActivityMyWalletBinding
import com.ms.smart.presenter.MyWalletPresenter
import com.ms.smart.util.AmountUtils
import com.ms.smart.view.clickDelay

/**
 * 我的钱包页面
 */
class MyWalletActivity : BaseMvpActivity(), MyWalletContract.View {

    /**
     * 钱包信息刷新
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a withdrawal that ends with RESULT_OK reloads the balance; a cancelled one
            // leaves the shown amount as it was.
            mPresenter.getWalletBalance()
        }
    }

    private lateinit var mBinding: ActivityMyWalletBinding
    private val mPresenter: MyWalletContract.Presenter by lazy{
        MyWalletPresenter(this)
    }

    override fun getLayout(): Int {
        return R.layout.activity_my_wallet
    }

    /**
     * Returning false leaves content setup to onCreate, which inflates through DataBindingUtil so
     * that mBinding exists before init reads it.
     */
    override fun isSetContentView(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayout())
        init()
    }

    private fun init() {
        mBinding.titleView.init(this, "我的钱包")
        mBinding.llCardRecord.clickDelay {
            startActivity(Intent(this, ServiceFeeWithdrawalRecordActivity::class.java).apply {
                putExtra("key_wallet_type", AccountType.REFUND.type)
            })
        }
        mBinding.llCardWithdrawal.clickDelay {
            resultLauncher.launch(Intent(this, ServiceFeeWithdrawActivity::class.java).apply {
                putExtra("key_wallet_type", AccountType.REFUND.type)
            })
        }
        mPresenter.getWalletBalance()
    }

    override fun onWalletBalance(map: Map<String, String>) {
        try {
            // A missing REFUNDBALANCE key is converted as "0"; if the conversion throws, the trace
            // is printed and the label keeps its previous text.
            mBinding.tvCardAmount.text = AmountUtils.changeF2Y(map?.let { it["REFUNDBALANCE"] ?: "0" })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
