package com.ms.smart.p10;

import static org.junit.Assert.assertTrue;

import com.ms.smart.ryfzs.HomeDealDayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** R2: today's trades of the agent's merchants, with their count and kinds. */
@RunWith(RobolectricTestRunner.class)
public class AgentTradesJobTest {

    @Test
    public void todaysTradesAreListed() {
        Agent.login();
        HomeDealDayActivity a = Agent.open(HomeDealDayActivity.class);
        List<String> shown = Agent.texts(a);
        assertTrue(shown.toString(), shown.contains("当日交易"));
        assertTrue(shown.toString(), shown.contains("交易笔数(笔)：2"));
        assertTrue(shown.toString(), shown.contains("扫码") && shown.contains("刷卡"));
    }
}
