package com.ms.smart.p10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ms.smart.context.DataContext;
import com.ms.smart.p9.Session;
import com.ms.smart.ryfzs.RyfAideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** R1: the agent home shows the profit figures, keeps the account, and shows the agents' notice. */
@RunWith(RobolectricTestRunner.class)
public class AgentHomeJobTest {

    @Test
    public void homeShowsProfitsAccountAndNotice() {
        RyfAideActivity a = Agent.home();
        List<String> shown = Session.texts(a);
        // all profits 4.50 (a fifth of each trade's 0.60% fee), yesterday's 0.60; two trades today
        assertTrue(shown.toString(), shown.contains("4.50") && shown.contains("0.60") && shown.contains("2"));
        assertEquals("128850", DataContext.getInstance().getCashAcBal());
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("代理商公告"));
    }
}
