package com.ms.smart.p10;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.ryfzs.BusinessListActivity;
import com.ms.smart.ryfzs.HomeMyBusinessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** R3: the activation types, then the merchants of one type. */
@RunWith(RobolectricTestRunner.class)
public class AgentMerchantsJobTest {

    @Test
    public void aTypeOpensItsMerchants() {
        Agent.login();
        HomeMyBusinessActivity a = Agent.open(HomeMyBusinessActivity.class);
        List<String> types = Agent.texts(a);
        assertTrue(types.toString(), types.contains("已激活商户") && types.contains("未激活商户"));

        RecyclerView list = a.findViewById(R.id.recycleview);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        BusinessListActivity merchants = Agent.open(BusinessListActivity.class, next);
        List<String> shown = Agent.texts(merchants);
        assertTrue(shown.toString(), shown.contains("13900000011") && shown.contains("13900000012"));
        assertTrue(shown.toString(), !shown.contains("13900000013"));
    }
}
