/*
 * Checks the profit share screen. Part of the 17.08 balance is withdrawn through the deposit
 * fragment, the reopened screen shows the remainder, and the records list the withdrawal. An
 * amount above the balance is refused with an error dialog and no success fragment. Session.close
 * after each test ends the activities that were opened.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.FeeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profit share, its withdrawal, and the profit share records. */
@RunWith(RobolectricTestRunner.class)
public class FeeJobTest {

    @After
    public void close() {
        Session.close();
    }

    @Test
    public void profitShareIsWithdrawn() {
        Session.login();
        FeeActivity a = Session.open(FeeActivity.class);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("17.08"));

        Session.click(a, R.id.btn_deposit);
        // The deposit fragment is found by FeeActivity's tag after the click; requireView throws
        // if the fragment was not added with a view.
        View deposit = a.getSupportFragmentManager().findFragmentByTag(FeeActivity.TAG_FEE_DEPOSIT).requireView();
        ((TextView) deposit.findViewById(R.id.et_amount)).setText("10");
        ((TextView) deposit.findViewById(R.id.et_pwd)).setText(Session.PASSWORD);
        deposit.findViewById(R.id.btn_confirm).performClick();
        AppRunner.idle();
        // A fresh FeeActivity is opened so the balance is read as loaded again: 17.08 − 10 = 7.08.
        FeeActivity again = Session.open(FeeActivity.class);
        assertTrue(Session.texts(again).toString(), Session.texts(again).contains("7.08"));

        Session.click(again, R.id.tv_records);
        assertTrue(Session.texts(again).toString(), Session.texts(again).contains("分润:￥10.00"));
    }

    @Test
    public void moreThanTheShareIsRefused() {
        Session.login();
        FeeActivity a = Session.open(FeeActivity.class);
        Session.click(a, R.id.btn_deposit);
        View deposit = a.getSupportFragmentManager().findFragmentByTag(FeeActivity.TAG_FEE_DEPOSIT).requireView();
        ((TextView) deposit.findViewById(R.id.et_amount)).setText("100");
        ((TextView) deposit.findViewById(R.id.et_pwd)).setText(Session.PASSWORD);
        deposit.findViewById(R.id.btn_confirm).performClick();
        AppRunner.idle();
        assertTrue(Session.dialog().toString(), Session.dialog().contains("可提现余额不足"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag(FeeActivity.TAG_FEE_DEPOSIT_SUCCESS));
    }
}
