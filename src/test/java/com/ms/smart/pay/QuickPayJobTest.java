/*
 * Drives NoCardPayActivity's fragments by tag through PaySession. cardBound logs in, types 100 as
 * the amount, takes the first channel row, opens the add-card footer, submits a card number with
 * PaySession.PHONE and returns the activity back on the card list. The tests either pay with a
 * bound card and read the result fragment's text, or stop at a refusal on the screen, then check
 * the latest toast and that the next fragment's tag is absent. Session.close runs after every
 * test.
 */
package com.ms.smart.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.wallet.Session;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.NoCardPayActivity;
import com.ms.smart.onboarding.Onboard;
import com.ms.smart.account.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Bind a card from the card choice, pay with it, and see the app's result page and the Home tab's figure. */
@RunWith(RobolectricTestRunner.class)
public class QuickPayJobTest {

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void close() {
        Session.close();
    }

    /**
     * Logs in, types 100 yuan, takes the debit quick-pay channel and binds the card (the server
     * keeps cards between tests, so each test binds its own).
     */
    private static NoCardPayActivity cardBound(String card) {
        PaySession.login();
        NoCardPayActivity a = PaySession.open(NoCardPayActivity.class, new Intent());
        View channel = PaySession.screen(a, NoCardPayActivity.TAG_Channel);
        PaySession.type(channel, R.id.edt_amount, "100");
        PaySession.tapRow(a, channel, R.id.recycleview, 0);
        // The last row is the add-a-card footer, so this works however many cards are already
        // bound; row 0 would pick an existing card instead.
        PaySession.tapLastRow(a, PaySession.screen(a, NoCardPayActivity.TAG_YLZF_ORDER), R.id.recycleview);

        // The add and success fragments are found by literal tags, not by constants of
        // NoCardPayActivity.
        View add = PaySession.screen(a, "TAG_CARD_ADD");
        PaySession.type(add, R.id.et_cardno, card);
        PaySession.type(add, R.id.et_phoneno, PaySession.PHONE);
        PaySession.click(a, add.findViewById(R.id.btn_submit));
        // The success page's back button returns to the card list, which callers then read under
        // TAG_YLZF_ORDER.
        PaySession.click(a, PaySession.screen(a, "TAG_ADD_SUCCESS").findViewById(R.id.btn_back));
        return a;
    }

    @Test
    public void boundCardPaysAndShowsTheResult() {
        // A 19-digit number, unlike the 16-digit credit card below, so no expiry date is entered
        // before paying.
        NoCardPayActivity a = cardBound("6222021234567890123");
        View cards = PaySession.screen(a, NoCardPayActivity.TAG_YLZF_ORDER);
        // The bank name on the bound card's row shows that the card was recognised; the list of
        // texts becomes the failure message.
        assertTrue(PaySession.texts(cards).toString(), PaySession.texts(cards).contains("工商银行"));

        // Row 0 is the first card in the list; the footer is always the last row.
        PaySession.tapRow(a, cards, R.id.recycleview, 0);
        View pay = PaySession.screen(a, NoCardPayActivity.TAG_YLZF_SHORTCUT);
        PaySession.type(pay, R.id.et_ylzf_pwd, "123456");
        PaySession.click(a, pay.findViewById(R.id.bt_ylzf_mount));

        View result = PaySession.screen(a, NoCardPayActivity.TAG_YLZF_RESULT);
        // The 100 typed in cardBound comes back with two decimals and the yuan sign.
        assertTrue(PaySession.texts(result).toString(), PaySession.texts(result).contains("¥100.00"));

        MainActivity home = PaySession.open(MainActivity.class, new Intent()); // the Home tab counts the payment
        // The sum equals exactly this test's 100, read as text.
        assertEquals("100.00", ((TextView) home.findViewById(R.id.tvSumAmount)).getText().toString());
    }

    @Test
    public void creditCardExpiringIn2030Pays() {
        // With checkActivities on, Robolectric fails to start any activity that nothing resolves.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION); // granted on the card choice's first request
        NoCardPayActivity a = cardBound("6222021234567891"); // 16 digits: a credit card
        View cards = PaySession.screen(a, NoCardPayActivity.TAG_YLZF_ORDER);
        RecyclerView list = cards.findViewById(R.id.recycleview);
        PaySession.click(a, list.getChildAt(list.getChildCount() - 2)); // the card just bound, above "add a card"
        View pay = PaySession.screen(a, NoCardPayActivity.TAG_YLZF_SHORTCUT);

        // Tapping the date field opens a dialog, and its year list is found by walking the
        // dialog's views with Onboard.all and taking the first ListView.
        PaySession.click(a, pay.findViewById(R.id.tv_ylzf_date));
        ListView years = (ListView) Onboard.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .stream().filter(v -> v instanceof ListView).findFirst().get();
        // -1 marks that 2030 was not found; items are compared through String.valueOf, so the
        // adapter's item type does not matter.
        int year = -1;
        for (int i = 0; i < years.getAdapter().getCount(); i++) {
            if ("2030".equals(String.valueOf(years.getAdapter().getItem(i)))) {
                year = i;
            }
        }
        assertTrue("no 2030 among the expiry years", year >= 0);
        // The index is passed as both position and id, and the row view is null because the test
        // has none.
        years.performItemClick(null, year, year);
        // Confirms the chosen date by the dialog button's text.
        Screens.clickDialogText("确定");
        PaySession.type(pay, R.id.et_ylzf_pwd, "123");
        PaySession.click(a, pay.findViewById(R.id.bt_ylzf_mount));

        View result = PaySession.screen(a, NoCardPayActivity.TAG_YLZF_RESULT);
        assertTrue(PaySession.texts(result).toString(), PaySession.texts(result).contains("¥100.00"));
    }

    @Test
    public void payWithoutPasswordSendsNothing() {
        // A card number of its own, since the server keeps the cards that earlier tests bound.
        NoCardPayActivity a = cardBound("6222021234567890124");
        PaySession.tapRow(a, PaySession.screen(a, NoCardPayActivity.TAG_YLZF_ORDER), R.id.recycleview, 0);

        // Submits with the password field left empty.
        PaySession.click(a, PaySession.screen(a, NoCardPayActivity.TAG_YLZF_SHORTCUT).findViewById(R.id.bt_ylzf_mount));

        assertEquals("请输入银行卡密码", ShadowToast.getTextOfLatestToast());
        // With no result fragment, the app never reached the payment result.
        assertNull(a.getSupportFragmentManager().findFragmentByTag(NoCardPayActivity.TAG_YLZF_RESULT));
    }

    @Test
    public void shortCardNumberIsRefused() {
        // Repeats the first half of cardBound by hand, because here the submit must fail and
        // cardBound would then look for a success page that never appears.
        PaySession.login();
        NoCardPayActivity a = PaySession.open(NoCardPayActivity.class, new Intent());
        View channel = PaySession.screen(a, NoCardPayActivity.TAG_Channel);
        PaySession.type(channel, R.id.edt_amount, "100");
        PaySession.tapRow(a, channel, R.id.recycleview, 0);
        PaySession.tapLastRow(a, PaySession.screen(a, NoCardPayActivity.TAG_YLZF_ORDER), R.id.recycleview);

        View add = PaySession.screen(a, "TAG_CARD_ADD");
        // Eight digits, shorter than either card number that binds in the other tests.
        PaySession.type(add, R.id.et_cardno, "62220212");
        PaySession.type(add, R.id.et_phoneno, PaySession.PHONE);
        PaySession.click(a, add.findViewById(R.id.btn_submit));

        assertEquals("卡号不正确", ShadowToast.getTextOfLatestToast());
        // With no success fragment, the number was refused before any binding.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("TAG_ADD_SUCCESS"));
    }
}
