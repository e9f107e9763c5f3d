/*
 * Logs in and reads WalletMyActivity's TAG_WALLET_MY fragment. One test checks a balance and that
 * tapping the trade-balance row starts MyAccountActivity. The other withdraws 10 on the fee screen
 * first, then reads the wallet's bonus and total.
 */
package com.ms.smart.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.FeeActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.activity.WalletMyActivity;
import com.ms.smart.wallet.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The legacy wallet shows the account's balances; its trade balance leads to the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Test
    public void walletShowsTheBalanceAndLeadsToTheWithdrawal() {
        Session.login();
        WalletMyActivity a = PaySession.open(WalletMyActivity.class, new Intent());
        View wallet = PaySession.screen(a, WalletMyActivity.TAG_WALLET_MY);
        // Any text in the fragment equal to 5000.00 passes; on failure the printed list shows what
        // was there.
        assertTrue(PaySession.texts(wallet).toString(), PaySession.texts(wallet).contains("5000.00"));

        PaySession.click(a, wallet.findViewById(R.id.ll_transaction_balances));
        // The tap only records the started intent; MyAccountActivity is not opened, so only its
        // class name is compared.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void totalEarningsKeepWhatWasWithdrawn() {
        MainActivity main = Session.main();
        FeeActivity fee = Session.fromMeMenu(main, "分润", FeeActivity.class);
        Session.click(fee, R.id.btn_deposit);
        // requireView throws if the deposit fragment has no view yet, rather than returning null.
        View deposit = fee.getSupportFragmentManager().findFragmentByTag(FeeActivity.TAG_FEE_DEPOSIT).requireView();
        ((TextView) deposit.findViewById(R.id.et_amount)).setText("10");
        ((TextView) deposit.findViewById(R.id.et_pwd)).setText(Session.PASSWORD);
        // The confirm is clicked directly and the queue is drained with AppRunner.idle before the
        // wallet opens.
        deposit.findViewById(R.id.btn_confirm).performClick();
        AppRunner.idle();

        WalletMyActivity a = Session.fromMeMenu(main, "我的钱包", WalletMyActivity.class);
        View wallet = PaySession.screen(a, WalletMyActivity.TAG_WALLET_MY);
        // After the withdrawal of 10 the share bonus reads 7.08 and the total reads 17.08, which
        // is 7.08 plus the 10 taken out, so the total still counts what was withdrawn.
        assertEquals("7.08", ((TextView) wallet.findViewById(R.id.tv_share_bonus)).getText().toString());
        assertEquals("17.08", ((TextView) wallet.findViewById(R.id.tv_aggregate_amount)).getText().toString());
    }
}
