package com.ms.smart.p10;

import static org.junit.Assert.assertTrue;

import com.ms.smart.ryfzs.HomeMyTerminalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** R4: the agent's terminals with the bound and activated counts. */
@RunWith(RobolectricTestRunner.class)
public class AgentTerminalsJobTest {

    @Test
    public void terminalsAndCountsAreShown() {
        Agent.login();
        HomeMyTerminalActivity a = Agent.open(HomeMyTerminalActivity.class);
        List<String> shown = Agent.texts(a);
        assertTrue(shown.toString(), shown.contains("机身号: SN10000001") && shown.contains("机身号: SN10000003"));
        assertTrue(shown.toString(), shown.contains("3") && shown.contains("2") && shown.contains("1"));
    }
}
