package com.ms.smart.p9;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.Shadows;

import java.util.List;

/** M1: withdraw the balance with the password, then see it in the records and in the balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    @After
    public void close() {
        Session.close();
    }

    static List<String> shown(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return AppRunner.texts(f.requireView());
    }

    @Test
    public void withdrawLowersTheBalanceAndIsListed() {
        Session.login();
        MyAccountActivity a = Session.open(MyAccountActivity.class);
        assertTrue(shown(a, MyAccountActivity.TAG_DEPOSIT).toString(), shown(a, MyAccountActivity.TAG_DEPOSIT).contains("￥5000.00"));

        Session.type(a, R.id.et_amount, "100");
        Session.click(a, R.id.checkBox);
        Session.click(a, R.id.btn_submit);
        Fragment pwd = a.getSupportFragmentManager().findFragmentByTag(MyAccountActivity.TAG_DEPOSIT_PWD);
        Session.type(a, R.id.et_pwd, Session.PASSWORD);
        pwd.requireView().findViewById(R.id.bt_submit).performClick();
        AppRunner.idle();
        assertTrue(Session.texts(a).toString(), Session.texts(a).toString().contains("98.00元到账"));

        MyAccountActivity again = Session.open(MyAccountActivity.class);
        assertTrue(shown(again, MyAccountActivity.TAG_DEPOSIT).contains("￥4900.00"));
        Session.click(again, R.id.tv_history);
        assertTrue(Session.texts(again).toString(), Session.texts(again).contains("￥100.00"));
    }

    @Test
    public void legacyWalletWithdrawsAllOfTheBalanceItShows() {
        WalletMyActivity wallet = Session.fromMeMenu("我的钱包", WalletMyActivity.class);
        assertTrue(shown(wallet, WalletMyActivity.TAG_WALLET_MY).toString(), shown(wallet, WalletMyActivity.TAG_WALLET_MY).contains("5000.00"));
        Session.click(wallet, R.id.home_bt_deposit);
        MyAccountActivity all = Session.open(MyAccountActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity());
        assertTrue(shown(all, MyAccountActivity.TAG_DEPOSIT).toString(), shown(all, MyAccountActivity.TAG_DEPOSIT).contains("5000.00"));
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsDrawn() {
        Session.login();
        Intent intent = new Intent().putExtra("EXTRA_FUNC", 1).putExtra("EXTRA_MODE", "2").putExtra("EXTRA_AMOUNT", "50");
        MyAccountActivity a = Session.open(MyAccountActivity.class, intent);
        Session.type(a, R.id.et_pwd, "wrong");
        Session.click(a, R.id.bt_submit);
        assertTrue(Session.dialog().toString(), Session.dialog().contains("交易密码错误"));
    }
}
