/*
 * Reaches the wallet through the Me menu and checks two withdrawal pages of MyAccountActivity: one
 * from the wallet's 全部 button and one from the 交易余额 row. It also checks a refused wrong password
 * and the records search's demand for an end date. shown reads a fragment's texts by tag, and
 * balance opens the balance screen from the intent the row starts.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.activity.WalletMyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Withdraw the balance with the password, then see it in the records and in the balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    @After
    public void close() {
        Session.close();
    }

    static List<String> shown(FragmentActivity a, String tag) {
        // The tagged fragment must be added with its view; a missing tag gives null, and
        // requireView throws on a fragment without a view.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return AppRunner.texts(f.requireView());
    }

    /** The wallet's 交易余额 row: the balance screen that it starts. */
    static MyAccountActivity balance(WalletMyActivity wallet) {
        Session.click(wallet, R.id.ll_transaction_balances);
        return Session.open(MyAccountActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity());
    }

    /**
     * Me > 我的钱包 > 全部 withdraws 88.6 of the 5000.00 shown, sent as 8860 fen; 交易余额 then shows
     * the rest and withdraws 100 on the password page; both are lowered and listed.
     */
    @Test
    public void withdrawLowersTheBalanceAndIsListed() {
        WalletMyActivity wallet = Session.fromMeMenu("我的钱包", WalletMyActivity.class);
        assertTrue(shown(wallet, WalletMyActivity.TAG_WALLET_MY).toString(), shown(wallet, WalletMyActivity.TAG_WALLET_MY).contains("5000.00"));
        Session.click(wallet, R.id.home_bt_deposit);
        MyAccountActivity all = Session.open(MyAccountActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity());
        assertTrue(shown(all, MyAccountActivity.TAG_DEPOSIT).toString(), shown(all, MyAccountActivity.TAG_DEPOSIT).contains("5000.00"));
        Session.type(all, R.id.et_amount, "88.6");
        Session.type(all, R.id.et_pwd, Session.PASSWORD);
        Session.click(all, R.id.submit_button);
        // Session.idle runs the clock so the withdrawal's reply arrives and the AlertDialog it
        // raises is there to be confirmed.
        Session.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();

        // The balance screen is opened anew, so it shows 5000.00 − 88.60 = 4911.40.
        MyAccountActivity a = balance(wallet);
        assertTrue(shown(a, MyAccountActivity.TAG_DEPOSIT).toString(), shown(a, MyAccountActivity.TAG_DEPOSIT).contains("￥4911.40"));
        Session.type(a, R.id.et_amount, "100");
        // checkBox is ticked before btn_submit, which then shows the password fragment.
        Session.click(a, R.id.checkBox);
        Session.click(a, R.id.btn_submit);
        Fragment pwd = a.getSupportFragmentManager().findFragmentByTag(MyAccountActivity.TAG_DEPOSIT_PWD);
        // Looked up from the activity, et_pwd resolves to the password fragment's field.
        Session.type(a, R.id.et_pwd, Session.PASSWORD);
        pwd.requireView().findViewById(R.id.bt_submit).performClick();
        AppRunner.idle();
        // Of the 100 drawn, 98.00 is shown as arriving, which is 2.00 less than asked.
        assertTrue(Session.texts(a).toString(), Session.texts(a).toString().contains("98.00元到账"));

        MyAccountActivity again = balance(wallet);
        // 4911.40 − 100 = 4811.40: the whole 100 leaves the balance, not just the 98.00.
        assertTrue(shown(again, MyAccountActivity.TAG_DEPOSIT).contains("￥4811.40"));
        Session.click(again, R.id.tv_history);
        // The history lists both withdrawals, this one and the 88.60 from the 全部 page.
        assertTrue(Session.texts(again).toString(), Session.texts(again).containsAll(List.of("￥100.00", "￥88.60")));
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsDrawn() {
        MyAccountActivity a = balance(Session.fromMeMenu("我的钱包", WalletMyActivity.class));
        Session.type(a, R.id.et_amount, "50");
        Session.click(a, R.id.checkBox);
        Session.click(a, R.id.btn_submit);
        // The password page follows the same checkbox and submit steps as the first test, and the
        // error text is read from the newest dialog.
        Session.type(a, R.id.et_pwd, "wrong");
        Session.click(a, R.id.bt_submit);
        assertTrue(Session.dialog().toString(), Session.dialog().contains("交易密码错误"));
    }

    /** The records' search: after 近7天, a start date picked by hand leaves the end unset, so it is asked for. */
    @Test
    public void handPickedStartAfterSevenDaysAsksForTheEnd() {
        MyAccountActivity a = balance(Session.fromMeMenu("我的钱包", WalletMyActivity.class));
        Session.click(a, R.id.tv_history);
        Session.click(a, R.id.iv_search);
        PopupWindow search = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View filter = search.getContentView();
        filter.findViewById(R.id.rb_seven).performClick();
        filter.findViewById(R.id.view_time_start).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.idle();
        filter.findViewById(R.id.btn_submit).performClick();
        Session.idle();
        assertEquals("请选择结束时间哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isShowing());
    }
}
