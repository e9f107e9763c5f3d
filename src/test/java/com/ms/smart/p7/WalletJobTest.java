package com.ms.smart.p7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.activity.WalletMyActivity;
import com.ms.smart.p9.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** C6: the legacy wallet shows the account's balances; its trade balance leads to the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Test
    public void walletShowsTheBalanceAndLeadsToTheWithdrawal() {
        Session.login();
        WalletMyActivity a = PaySession.open(WalletMyActivity.class, new Intent());
        View wallet = PaySession.screen(a, WalletMyActivity.TAG_WALLET_MY);
        assertTrue(PaySession.texts(wallet).toString(), PaySession.texts(wallet).contains("5000.00"));

        PaySession.click(a, wallet.findViewById(R.id.ll_transaction_balances));
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
    }
}
