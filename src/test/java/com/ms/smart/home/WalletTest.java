/*
 * Walks Me > wallet > withdraw twice, for 20 and then 30, and then opens the withdrawal record
 * list. All screens are built by hand from the intents each tap starts, and the same wallet
 * instance stays in use for the later taps. A freshly built wallet at the end must show the
 * reduced balance, so the balance is read again rather than kept from the first screen.
 */
package com.ms.smart.home;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MyWalletActivity;
import com.ms.smart.activity.ServiceFeeWithdrawActivity;
import com.ms.smart.activity.ServiceFeeWithdrawalRecordActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me > wallet shows the refund balance, withdraws from it and lists the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void withdrawsAndListsRecord() {
        // Makes starting an undeclared activity throw, so every intent opened below must resolve
        // to a declared screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = Home.main();
        Screens.click(main, R.id.rb_tab_user);
        Screens.click(main, R.id.llWallet);
        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, Screens.nextStarted());
        assertTrue(Screens.texts(wallet).toString(), Screens.texts(wallet).contains("500.00"));

        Screens.click(wallet, R.id.llCardWithdrawal);
        Intent started = Screens.nextStarted();
        assertEquals(ServiceFeeWithdrawActivity.class.getName(), started.getComponent().getClassName());
        ServiceFeeWithdrawActivity withdraw = Screens.open(ServiceFeeWithdrawActivity.class, started);
        // The withdrawal screen formats the same balance with one decimal ("500.0") where the
        // wallet uses two ("500.00").
        assertTrue(Screens.texts(withdraw).toString(), Screens.texts(withdraw).contains("500.0"));
        Screens.type(withdraw, R.id.etWithdrawalAmount, "20");
        Screens.click(withdraw, R.id.btnCommit);
        // Withdrawal takes two dialogs: this 确定 confirms the amount, and the next one dismisses
        // the success notice and finishes the screen.
        Screens.clickDialogText("确定");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("提交成功!"));
        Screens.clickDialogText("确定");
        assertTrue(withdraw.isFinishing());
        // The second withdrawal is started from the original wallet after the first screen has
        // finished.
        Screens.click(wallet, R.id.llCardWithdrawal);
        ServiceFeeWithdrawActivity second = Screens.open(ServiceFeeWithdrawActivity.class, Screens.nextStarted());
        Screens.type(second, R.id.etWithdrawalAmount, "30");
        Screens.click(second, R.id.btnCommit);
        Screens.clickDialogText("确定");
        Screens.clickDialogText("确定");

        Screens.click(wallet, R.id.llCardRecord);
        ServiceFeeWithdrawalRecordActivity records = Screens.open(ServiceFeeWithdrawalRecordActivity.class, Screens.nextStarted());
        List<String> rows = Screens.texts(records);
        assertTrue(rows.toString(), rows.containsAll(List.of("提现到尾号0001", "-20.00", "-30.00")));
        MyWalletActivity after = Screens.open(MyWalletActivity.class, new Intent());
        // Worked: 500.00 − 20 − 30 = 450.00, on a wallet built after both withdrawals.
        assertTrue(Screens.texts(after).toString(), Screens.texts(after).contains("450.00"));
    }
}
