/*
 * Takes a barcode payment through CollectionActivity: keypad taps enter the amount, the payment
 * button opens SweepActivity, a typed code is confirmed there, and the result is fed back to the
 * collection screen, whose toast shows the outcome. A successful payment later appears in the Home
 * tab's total, an invalid code is refused, and a zero amount is stopped before any scan.
 */
package com.ms.smart.store;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.CollectionActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.SweepActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Barcode collection: amount on the keypad, the payer's code through SweepActivity, passiveScanCode. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobTest {

    /** The payment counts in the Home tab's 交易金额 after the next login. */
    @Test
    public void aPayersCodeIsCollected() {
        // A well-formed 18-digit code succeeds, and the 12.50 in the total after a fresh login
        // shows the payment was recorded.
        assertEquals("收款成功", collect("134567890123456789"));
        MainActivity home = StoreSession.open(MainActivity.class, StoreSession.login(StoreSession.PHONE));
        assertEquals("12.50", ((TextView) home.findViewById(R.id.tvSumAmount)).getText().toString());
    }

    @Test
    public void anInvalidPayerCodeIsRefused() {
        // "999" fails the code check, so collect returns the refusal toast.
        assertEquals("付款码无效", collect("999"));
    }

    @Test
    public void aZeroAmountIsNotSent() {
        StoreSession.login();
        CollectionActivity a = StoreSession.open(CollectionActivity.class, new Intent());
        StoreSession.click(a, a.findViewById(R.id.input0));
        // With 0 entered, the payment button shows a toast and starts no scan screen.
        StoreSession.click(a, a.findViewById(R.id.tv_payment));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }

    /** Types 12.5 on the keypad, scans code on SweepActivity and returns the toast shown. */
    private static String collect(String code) {
        StoreSession.login();
        CollectionActivity a = StoreSession.open(CollectionActivity.class, new Intent());
        StoreSession.click(a, a.findViewById(R.id.input1));
        StoreSession.click(a, a.findViewById(R.id.input2));
        // Between the 2 and the 5; the asserted "12.5" shows this key enters the decimal point.
        StoreSession.click(a, a.findViewById(R.id.input));
        StoreSession.click(a, a.findViewById(R.id.input5));
        assertEquals("12.5", ((TextView) a.findViewById(R.id.tv_amount)).getText().toString());
        StoreSession.click(a, a.findViewById(R.id.tv_payment));

        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(SweepActivity.class.getName(), scan.getComponent().getClassName());
        SweepActivity sweep = StoreSession.open(SweepActivity.class, scan);
        ((EditText) sweep.findViewById(R.id.et_code)).setText(code);
        StoreSession.click(sweep, sweep.findViewById(R.id.btn_sure));
        // Robolectric does not route results between activities, so the scan screen's result
        // intent is delivered to the collection screen by hand.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, shadowOf(sweep).getResultIntent());
        AppRunner.settle(a);
        return ShadowToast.getTextOfLatestToast();
    }
}
