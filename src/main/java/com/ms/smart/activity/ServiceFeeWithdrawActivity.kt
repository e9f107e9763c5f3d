/*
 * Withdraw screen. It reads the wallet type from the launching intent, shows the saved settlement
 * card and phone, and asks the presenter for the balance and minimum amount. The presenter answers
 * through onQueryWithdrawMinAmount, which fills balanceAmount and minWithdrawAmount for the commit
 * check. Until that callback runs, both stay 0.0, so any positive amount fails the balance check.
 * A successful submit returns RESULT_OK and finishes.
 */
package com.ms.smart.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ms.smart.R
import com.ms.smart.config.ConstantsKt.AccountType
import com.ms.smart.contract.ServiceFeeWithdrawContract
import com.ms.smart.databinding.ActivityWithdrawBinding
import com.ms.smart.presenter.ServiceFeeWithdrawPresenter
import com.ms.smart.util.AmountUtils
import com.ms.smart.util.DialogUtil
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.view.clickDelay

/**
 * 余额提现界面
 */
class ServiceFeeWithdrawActivity : BaseMvpActivity(), ServiceFeeWithdrawContract.View {

    private lateinit var mBinding: ActivityWithdrawBinding

    private val self: ServiceFeeWithdrawActivity by lazy { this }

    /**
     * Null when the caller passes no extra. It is forwarded unchanged to both presenter calls and
     * to the record screen.
     */
    private val walletType: String? by lazy { intent.getStringExtra(KEY_WALLET_TYPE) }

    /**
     * Only the REFUND wallet sets this, to "3". For CASHBACK and any other type it stays null and
     * is passed to the presenter as null.
     */
    var withdrawType: String? = null // 提现类型

    var balanceAmount: Double = 0.0 // 可提现余额

    var minWithdrawAmount: Double = 0.0 // 最低提现金额

    private val mPresenter: ServiceFeeWithdrawContract.Presenter by lazy {
        ServiceFeeWithdrawPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated here through data binding, alongside isSetContentView returning
        // false.
        mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_withdraw) as ActivityWithdrawBinding
        init()
    }

    private fun init() {
        when (walletType) {
            AccountType.CASHBACK.type -> {
                // 返现提现
            }
            AccountType.REFUND.type -> {
                // 退费提现
                withdrawType = "3"
            }
            else -> {
            }
        }
        mBinding.titleView.init(self, "提现")


        mBinding.tvBankName.text = SharedPrefsUtil.getInstance().getStringValue("sp_settle_bankcard_name")
        //获取银行卡以及手机号
        val tempBankCardNo = SharedPrefsUtil.getInstance().getStringValue("sp_settle_bankcard_no")
        var last4Num: String
        // For example, "6222020200001234" gives "1234". A card number of four or fewer characters
        // shows an empty tail.
        if (tempBankCardNo.length > 4) {
            last4Num = tempBankCardNo.substring(tempBankCardNo.length - 4, tempBankCardNo.length)
        } else {
            last4Num = ""
        }
        val tempPhone = SharedPrefsUtil.getInstance().getStringValue("sp_settle_reserved_phone")
        val tempContent = "到账储蓄卡｜尾号" + last4Num + "｜" + tempPhone
        mBinding.tvContent.text = tempContent

        // 提交
        mBinding.btnCommit.clickDelay {
            val inputAmount = mBinding.etWithdrawalAmount.text.toString()
            if (inputAmount.hasNull()) {
                toast("请输入提现金额")
                return@clickDelay
            }

            // The hasNull check above handles empty input, and this catches unparsable text such
            // as "1.2.3".
            val currentAmount = inputAmount.toDoubleOrNull()
            if (currentAmount == null) {
                toast("请输入正确的金额")
                return@clickDelay
            }
            // The minimum is checked first, so an amount that is below the minimum and also above
            // the balance shows the minimum message.
            if (currentAmount < minWithdrawAmount) {
                toast("提现金额不能低于${minWithdrawAmount}元")
                return@clickDelay
            }
            if (currentAmount > balanceAmount) {
                toast("可提现余额不足")
                return@clickDelay
            }

            DialogUtil.showCommonDialog(self, "是否确认提现？") {
                // Submission happens only after the user confirms the dialog. The result comes
                // back through onBalanceWithdraw.
                mPresenter.balanceWithdraw(walletType, withdrawType, AmountUtils.currencyDeFormat(currentAmount.toString()))
            }
        }

        // 查看记录
        mBinding.tvWithdrawalRecord.clickDelay {
            val intent = Intent(self, ServiceFeeWithdrawalRecordActivity::class.java)
            intent.putExtra(KEY_WALLET_TYPE, walletType)
            startActivity(intent)
        }

        // 获取提现最小限制金额
        mPresenter.queryWithdrawMinAmount(walletType, withdrawType)
    }

    /**
     * 查询提现最小限制金额
     */
    override fun onQueryWithdrawMinAmount(map: Map<String, String>) {
        // Any exception is only printed, so the previous amounts are kept, which are 0.0 on the
        // first load.
        try {
            // A missing key becomes "0", and a value that fails to parse after formatting falls
            // back to 0.0 below.
            val balance = map?.getOrElse("BALANCE") { "0" }
            val minWithdraw = map?.getOrElse("MINWITHDRAW") { "0" }

            balanceAmount = AmountUtils.currencyFormat(balance).toDoubleOrNull() ?: 0.0
            minWithdrawAmount = AmountUtils.currencyFormat(minWithdraw).toDoubleOrNull() ?: 0.0

            mBinding.tvWithdrawableBalance.text = balanceAmount.toString()
            mBinding.etWithdrawalAmount.hint = "最低提现金额${minWithdrawAmount}元"
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * 余额提现
     */
    override fun onBalanceWithdraw(map: Map<String, String>) {
        // setResult runs before finish so that the caller receives RESULT_OK.
        DialogUtil.showCommonDialog(self, "提交成功!", false, true) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun getLayout(): Int = R.layout.activity_withdraw

    override fun isSetContentView(): Boolean = false

    companion object {
        /**
         * The same key carries the wallet type to the record screen.
         */
        const val KEY_WALLET_TYPE = "key_wallet_type"
    }
}
