package com.ms.smart.p10;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.MyTenantFilterActivity;
import com.ms.smart.p9.Session;
import com.ms.smart.ryfzs.BusinessListActivity;
import com.ms.smart.ryfzs.HomeMyBusinessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** R3: the home page's merchants: the activation types, then the merchants of one type, and 筛选 by a merchant's phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AgentMerchantsJobTest {

    @Test
    public void aTypeOpensItsMerchants() {
        HomeMyBusinessActivity a = Agent.open(Agent.home(), "我的业务");
        List<String> types = Session.texts(a);
        RecyclerView list = a.findViewById(R.id.recycleview);
        assertTrue(types.toString(), types.contains("已激活商户") && types.contains("未激活商户"));

        list.getChildAt(0).performClick();
        BusinessListActivity merchants = Agent.next();
        List<String> shown = Session.texts(merchants);
        assertTrue(shown.toString(), shown.contains("13900000011") && shown.contains("13900000012"));
        assertTrue(shown.toString(), !shown.contains("13900000013"));

        MyTenantFilterActivity filter = Agent.open(merchants, R.id.home_filter);
        Session.type(filter, R.id.et_phoneno, "13900000011");
        Session.click(filter, R.id.btn_home_submit);
        Session.idle();
        shown = Session.texts(merchants);
        assertTrue(shown.toString(), shown.contains("张三") && !shown.contains("13900000012"));
    }
}
