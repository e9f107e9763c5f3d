/*
 * Drives the agent's terminal distribution through the screens. It goes from the home menu into
 * the management screen and then into the transfer screen, where one terminal is picked,
 * transferred and confirmed. The same management screen then opens the transfer log, whose
 * sub-agent entry leads to a detail listing the terminal. A freshly opened transfer screen must no
 * longer offer that terminal.
 */
package com.ms.smart.subagent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ms.smart.activity.DlsDevStirActivity;
import com.ms.smart.agent.Agent;
import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.AgentManageActivity;
import com.ms.smart.ryfzs.DevStirDetailsActivity;
import com.ms.smart.ryfzs.DlsDevStirLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The agent home's 机具划拨 (terminal distribution): a stock terminal goes to the sub-agent,
 * leaves the agent's terminals, and the transfer log lists it with its terminal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class TerminalTransferJobTest {

    @Test
    public void transferredTerminalIsLogged() {
        AgentManageActivity manage = Agent.open(Agent.home(), "机具划拨");
        DlsDevStirActivity stir = Agent.open(manage, "机具划拨");
        // The serial is tapped before 划拨, so the transfer covers exactly this one terminal, which
        // the 共1台 count in the dialog then checks.
        Agent.tap(stir.getWindow().getDecorView(), "SN10000003");
        Agent.tap(stir.getWindow().getDecorView(), "划拨");
        Agent.tap(Agent.dialogView(), "确定");
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("划拨成功,共1台"));

        DlsDevStirLogActivity log = Agent.open(manage, "划拨记录");
        List<String> shown = Session.texts(log);
        assertTrue(shown.toString(), shown.contains("东区代理"));
        Agent.tap(log.getWindow().getDecorView(), "东区代理");
        DevStirDetailsActivity detail = Agent.next();
        assertTrue(Session.texts(detail).toString(), Session.texts(detail).toString().contains("SN10000003"));

        // A new instance is opened so that the terminal list is read again after the transfer has
        // gone through.
        DlsDevStirActivity again = Session.open(DlsDevStirActivity.class);
        assertFalse(Session.texts(again).toString(), Session.texts(again).contains("SN10000003"));
    }
}
