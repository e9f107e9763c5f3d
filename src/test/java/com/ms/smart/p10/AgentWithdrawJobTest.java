package com.ms.smart.p10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.HomeDepositActivity;
import com.ms.smart.ryfzs.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** R5: withdraw from the agent account with the password; the profit records list the trades. */
@RunWith(RobolectricTestRunner.class)
public class AgentWithdrawJobTest {

    /** The account figures as the agent home page leaves them (fen). */
    static void account() {
        DataContext.getInstance().setCashAcBal("128850");
        DataContext.getInstance().setWithdrawmaxval("128850");
        DataContext.getInstance().setTaxpoint("6");
    }

    static List<String> dialog() {
        return AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static HomeDepositActivity withdraw(String yuan, String password) {
        account();
        HomeDepositActivity a = Agent.open(HomeDepositActivity.class);
        Agent.type(a, R.id.et_amount, yuan);
        Agent.type(a, R.id.et_pwd, password);
        Agent.click(a, R.id.btn_deposit);
        return a;
    }

    @Test
    public void withdrawLowersTheBalance() {
        Agent.login();
        withdraw("1.00", Agent.PASSWORD);
        assertEquals("128750", DataContext.getInstance().getCashAcBal());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Agent.login();
        withdraw("1.00", "wrong");
        assertTrue(dialog().toString(), dialog().contains("密码错误"));
        assertEquals("128850", DataContext.getInstance().getCashAcBal());
    }

    @Test
    public void profitRecordsListTheTrades() {
        Agent.login();
        ShareActivity a = Agent.open(ShareActivity.class);
        String shown = Agent.texts(a).toString();
        assertTrue(shown, shown.contains("订单号：L0000001"));
    }
}
