/*
 * Opens the agent's terminal screen from the home menu and checks that two serial numbers and the
 * counts 3, 2 and 1 are shown. The h1280dp qualifier gives a tall window, and Agent.tap requires
 * the tapped text to lie at least partly inside it.
 */
package com.ms.smart.agent;

import static org.junit.Assert.assertTrue;

import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.HomeMyTerminalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home page's terminals: the agent's terminals with the bound and activated counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AgentTerminalsJobTest {

    @Test
    public void terminalsAndCountsAreShown() {
        HomeMyTerminalActivity a = Agent.open(Agent.home(), "我的终端");
        List<String> shown = Session.texts(a);
        assertTrue(shown.toString(), shown.contains("机身号: SN10000001") && shown.contains("机身号: SN10000003"));
        // contains matches whole texts, so each count must be a text of its own, not part of a
        // serial number.
        assertTrue(shown.toString(), shown.contains("3") && shown.contains("2") && shown.contains("1"));
    }
}
