package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.ServiceFeeWithdrawActivity;
import com.ms.smart.account.P2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** H7 rules: the withdrawal screen refuses an empty amount, one under the server's minimum and one over the balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {

    @Test
    public void refusesBadAmounts() {
        P2.login(P2.PHONE, P2.PASSWORD);
        ServiceFeeWithdrawActivity withdraw = P2.open(ServiceFeeWithdrawActivity.class,
                new Intent().putExtra(ServiceFeeWithdrawActivity.KEY_WALLET_TYPE, com.ms.smart.config.ConstantsKt.AccountType.REFUND.getType()));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        P2.click(withdraw, R.id.btnCommit);
        P2.assertToast("请输入提现金额");
        P2.type(withdraw, R.id.etWithdrawalAmount, "5");
        P2.click(withdraw, R.id.btnCommit);
        P2.assertToast("提现金额不能低于10.0元");
        P2.type(withdraw, R.id.etWithdrawalAmount, "600");
        P2.click(withdraw, R.id.btnCommit);
        P2.assertToast("可提现余额不足");
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(withdraw.isFinishing());
    }
}
