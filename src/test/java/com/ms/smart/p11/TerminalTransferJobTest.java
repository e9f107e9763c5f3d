package com.ms.smart.p11;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.DlsDevStirActivity;
import com.ms.smart.p10.Agent;
import com.ms.smart.p9.Session;
import com.ms.smart.ryfzs.AgentManageActivity;
import com.ms.smart.ryfzs.DevStirDetailsActivity;
import com.ms.smart.ryfzs.DlsDevStirLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * B2: the agent home's 代理升级 (terminal distribution): a stock terminal goes to the sub-agent,
 * leaves the agent's terminals, and the transfer log lists it with its terminal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class TerminalTransferJobTest {

    @Test
    public void transferredTerminalIsLogged() {
        AgentManageActivity manage = Agent.open(Agent.home(), R.id.home_rl_distribute);
        Session.click(manage, R.id.rl_dev_stir);
        DlsDevStirActivity stir = Agent.next();
        Agent.tap(stir.getWindow().getDecorView(), "SN10000003");
        Session.click(stir, R.id.bt_confirm);
        Agent.dialogView().findViewById(R.id.bt_confirm).performClick();
        AppRunner.idle();
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("划拨成功,共1台"));

        Session.click(manage, R.id.rl_stir_log);
        DlsDevStirLogActivity log = Agent.next();
        List<String> shown = Session.texts(log);
        assertTrue(shown.toString(), shown.contains("东区代理"));
        Agent.tap(log.getWindow().getDecorView(), "东区代理");
        DevStirDetailsActivity detail = Agent.next();
        assertTrue(Session.texts(detail).toString(), Session.texts(detail).toString().contains("SN10000003"));

        DlsDevStirActivity again = Session.open(DlsDevStirActivity.class);
        assertFalse(Session.texts(again).toString(), Session.texts(again).contains("SN10000003"));
    }
}
