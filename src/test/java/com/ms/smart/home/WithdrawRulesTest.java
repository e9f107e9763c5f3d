/*
 * Opens the withdrawal screen directly for the REFUND wallet type and submits three bad amounts in
 * turn: none, 5 and 600. Each is refused with its own toast. None may open a new dialog or finish
 * the screen.
 */
package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.ServiceFeeWithdrawActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The wallet's rules: the withdrawal screen refuses an empty amount, one under the server's minimum and one over the balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {

    @Test
    public void refusesBadAmounts() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        // The screen is built straight from an intent carrying the REFUND wallet type, without
        // going through the wallet screen.
        ServiceFeeWithdrawActivity withdraw = Screens.open(ServiceFeeWithdrawActivity.class,
                new Intent().putExtra(ServiceFeeWithdrawActivity.KEY_WALLET_TYPE, com.ms.smart.config.ConstantsKt.AccountType.REFUND.getType()));
        // Remembering the newest dialog lets the final check prove that none of the three refusals
        // opened a confirm dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        Screens.click(withdraw, R.id.btnCommit);
        Screens.assertToast("请输入提现金额");
        Screens.type(withdraw, R.id.etWithdrawalAmount, "5");
        Screens.click(withdraw, R.id.btnCommit);
        // 5 is under the 10.0 minimum named in the toast, so it is refused before any balance
        // check.
        Screens.assertToast("提现金额不能低于10.0元");
        Screens.type(withdraw, R.id.etWithdrawalAmount, "600");
        Screens.click(withdraw, R.id.btnCommit);
        // 600 is more than the balance, so the balance rule refuses it.
        Screens.assertToast("可提现余额不足");
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(withdraw.isFinishing());
    }
}
