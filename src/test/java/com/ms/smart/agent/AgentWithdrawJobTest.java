package com.ms.smart.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.activity.WalletMyActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.DepositRecordsActivity;
import com.ms.smart.ryfzs.HomeDepositActivity;
import com.ms.smart.ryfzs.QureyActivity;
import com.ms.smart.ryfzs.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/**
 * Withdraw from the agent account (the mine menu's 代理提现, first thing after the launcher's
 * login) with the password; the profit records (分润记录) list the trades with their dates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AgentWithdrawJobTest {

    static String text(HomeDepositActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The balance in fen before and after a withdrawal of the amount (yuan) with the password; the
     * tax shown first is the amount times the account's rate (0.06).
     */
    static long[] withdraw(HomeDepositActivity a, String yuan, String password) {
        long before = Long.parseLong(DataContext.getInstance().getCashAcBal());
        Session.type(a, R.id.et_amount, yuan);
        assertEquals("税费 (元) : " + 0.06 * Double.parseDouble(yuan), text(a, R.id.home_taxpoint));
        Session.type(a, R.id.et_pwd, password);
        Session.click(a, R.id.btn_deposit);
        return new long[] {before, Long.parseLong(DataContext.getInstance().getCashAcBal())};
    }

    /**
     * 代理提现 first thing after login shows the agent account's maximum (128850 fen) and rate; after
     * the merchant wallet (Me > 我的钱包) it still shows the agent account's, now lowered; the wallet's
     * 全部 screen's records icon lists the withdrawal with its tax and today's date.
     */
    @Test
    public void withdrawLowersTheBalance() {
        MainActivity main = Session.main();
        HomeDepositActivity a = Session.fromMeMenu(main, "代理提现", HomeDepositActivity.class);
        assertEquals("1288.50", text(a, R.id.tv_max));
        assertEquals("(税点0.06)", text(a, R.id.home_taxpoint_tv));
        long[] balance = withdraw(a, "1.00", Session.PASSWORD);
        assertEquals(balance[0] - 100, balance[1]);
        WalletMyActivity wallet = Session.fromMeMenu(main, "我的钱包", WalletMyActivity.class);
        Session.click(wallet, R.id.home_bt_deposit);
        MyAccountActivity all = Session.open(MyAccountActivity.class, Shadows.shadowOf(wallet).getNextStartedActivity());
        Session.click(all, R.id.iv_let_deposit);
        DepositRecordsActivity records = Session.open(DepositRecordsActivity.class, Shadows.shadowOf(all).getNextStartedActivity());
        Session.idle();
        List<String> shown = Session.texts(records);
        int row = shown.indexOf("￥1.00");
        assertTrue(shown.toString(), row >= 0 && shown.get(row + 1).startsWith(LocalDate.now() + "  ") && shown.get(row + 2).equals("税费￥0.06"));
        HomeDepositActivity again = Session.fromMeMenu(main, "代理提现", HomeDepositActivity.class);
        assertEquals("1287.50", text(again, R.id.tv_max));
        assertEquals(balance[1], Long.parseLong(DataContext.getInstance().getCashAcBal()));
    }

    /**
     * The records button (home_iv_qurey) opens the records page, whose back view closes it; 代理提现's
     * own back view (iv_back) closes 代理提现.
     */
    @Test
    public void recordsPageClosesOnBack() {
        HomeDepositActivity a = Session.fromMeMenu("代理提现", HomeDepositActivity.class);
        Session.click(a, R.id.home_iv_qurey);
        QureyActivity records = Session.open(QureyActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        Session.click(records, R.id.iv_back);
        assertTrue(records.isFinishing());
        Session.click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        long[] balance = withdraw(Session.fromMeMenu("代理提现", HomeDepositActivity.class), "1.00", "wrong");
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("密码错误"));
        assertEquals(balance[0], balance[1]);
    }

    @Test
    public void profitRecordsListTheTrades() {
        ShareActivity a = Session.fromMeMenu("分润记录", ShareActivity.class);
        String shown = Session.texts(a).toString();
        assertTrue(shown, shown.contains("订单号：L0000001"));
        // 人均创收: the period's 利润总计 over the two merchants that traded in it
        assertEquals("51.75", ((TextView) a.findViewById(R.id.tv_fraction_pen)).getText().toString());
        // the newest trade (today's) is dated as the screen reads the server's date
        assertEquals(LocalDate.now().toString(), ((TextView) a.findViewById(R.id.tv_logdat)).getText().toString());
    }
}
