/*
 * Tests of adding a card through CardManageActivity. The form helper taps the list's last row to
 * open the credit form, fills name, ID, card and phone, and asks for an SMS code. Each test then
 * types a code and submits. With the code from PaySession.smsCode the success fragment is added
 * and the card appears masked in a newly opened list. With an extra digit added, the code is
 * refused by a dialog and no success fragment appears.
 */
package com.ms.smart.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.CardManageActivity;
import com.ms.smart.wallet.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Verify a card from the card list (SMS code, then the card), and see it in the list. */
@RunWith(RobolectricTestRunner.class)
public class CardVerifyJobTest {

    /**
     * Runs after each test to close the session opened by Session.login, so the next test starts
     * from its own login.
     */
    @After
    public void close() {
        Session.close();
    }

    /** Logs in, opens the list, takes its add row, fills the form and has a code sent. */
    private static View form(CardManageActivity a, String card) {
        // The add row is the list's last, so tapLastRow reaches it however many cards are already
        // listed.
        PaySession.tapLastRow(a, PaySession.screen(a, CardManageActivity.TAG_CARD_MANAGE), R.id.recycleview);
        View form = PaySession.screen(a, CardManageActivity.TAG_CARD_CREDIT);
        PaySession.type(form, R.id.credit1_et_name, "张三");
        PaySession.type(form, R.id.credit1_et_personid, "110101199001011237");
        PaySession.type(form, R.id.credit1_et_cardno, card);
        PaySession.type(form, R.id.credit1_et_phoneNo, PaySession.PHONE);
        // The code is requested here, before either test types one.
        PaySession.click(a, form.findViewById(R.id.btn_get_vercode));
        return form;
    }

    @Test
    public void verifiedCardIsListed() throws Exception {
        Session.login();
        CardManageActivity a = PaySession.open(CardManageActivity.class, new Intent());
        // Each test uses its own card number, ending 0123 or 0456.
        View form = form(a, "6225881234560123");
        PaySession.type(form, R.id.credit1_et_vercode, PaySession.smsCode(PaySession.PHONE));
        PaySession.click(a, form.findViewById(R.id.credit_next_btn));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(CardManageActivity.TAG_CARD_CREDIT_SUCCESS));

        CardManageActivity again = PaySession.open(CardManageActivity.class, new Intent());
        View list = PaySession.screen(again, CardManageActivity.TAG_CARD_MANAGE);
        // The list keeps only the last four digits: 6225881234560123 is shown as **** **** ****
        // 0123.
        assertTrue(PaySession.texts(list).toString(), PaySession.texts(list).contains("**** **** **** 0123"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Session.login();
        CardManageActivity a = PaySession.open(CardManageActivity.class, new Intent());
        View form = form(a, "6225881234560456");
        // Appending a digit makes the code wrong while every other field stays valid.
        PaySession.type(form, R.id.credit1_et_vercode, PaySession.smsCode(PaySession.PHONE) + "9");
        PaySession.click(a, form.findViewById(R.id.credit_next_btn));

        assertTrue(Session.dialog().toString(), Session.dialog().contains("验证码错误"));
        // No success screen is added after the refusal.
        assertNull(a.getSupportFragmentManager().findFragmentByTag(CardManageActivity.TAG_CARD_CREDIT_SUCCESS));
    }
}
