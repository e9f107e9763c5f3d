package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MyWalletActivity;
import com.ms.smart.activity.ServiceFeeWithdrawActivity;
import com.ms.smart.activity.ServiceFeeWithdrawalRecordActivity;
import com.ms.smart.account.P2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H7: Me > wallet shows the refund balance, withdraws from it and lists the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void withdrawsAndListsRecord() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = P3.main();
        P2.click(main, R.id.rb_tab_user);
        P2.click(main, R.id.llWallet);
        MyWalletActivity wallet = P2.open(MyWalletActivity.class, P2.nextStarted());
        assertTrue(P2.texts(wallet).toString(), P2.texts(wallet).contains("500.00"));

        P2.click(wallet, R.id.llCardWithdrawal);
        Intent started = P2.nextStarted();
        assertEquals(ServiceFeeWithdrawActivity.class.getName(), started.getComponent().getClassName());
        ServiceFeeWithdrawActivity withdraw = P2.open(ServiceFeeWithdrawActivity.class, started);
        assertTrue(P2.texts(withdraw).toString(), P2.texts(withdraw).contains("500.0"));
        P2.type(withdraw, R.id.etWithdrawalAmount, "20");
        P2.click(withdraw, R.id.btnCommit);
        P2.clickDialogText("确定");
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("提交成功!"));
        P2.clickDialogText("确定");
        assertTrue(withdraw.isFinishing());
        P2.click(wallet, R.id.llCardWithdrawal);
        ServiceFeeWithdrawActivity second = P2.open(ServiceFeeWithdrawActivity.class, P2.nextStarted());
        P2.type(second, R.id.etWithdrawalAmount, "30");
        P2.click(second, R.id.btnCommit);
        P2.clickDialogText("确定");
        P2.clickDialogText("确定");

        P2.click(wallet, R.id.llCardRecord);
        ServiceFeeWithdrawalRecordActivity records = P2.open(ServiceFeeWithdrawalRecordActivity.class, P2.nextStarted());
        List<String> rows = P2.texts(records);
        assertTrue(rows.toString(), rows.containsAll(List.of("提现到尾号0001", "-20.00", "-30.00")));
        MyWalletActivity after = P2.open(MyWalletActivity.class, new Intent());
        assertTrue(P2.texts(after).toString(), P2.texts(after).contains("450.00"));
    }
}
