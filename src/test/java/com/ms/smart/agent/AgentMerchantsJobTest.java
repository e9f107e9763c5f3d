package com.ms.smart.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.MyTenantFilterActivity;
import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.BusinessListActivity;
import com.ms.smart.ryfzs.HomeMyBusinessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** The home page's merchants: the activation types, then the merchants of one type, and 筛选 by a merchant's phone or, for 所有商户, by 达标. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AgentMerchantsJobTest {

    /** Ends the screens of a method, whose EventBus subscribers would take the next method's filters. */
    @After
    public void close() {
        Session.close();
    }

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

    @Test
    public void allMerchantsAreFilteredByStandard() {
        BusinessListActivity merchants = Agent.open(Agent.open(Agent.home(), "我的业务"), "所有商户");
        List<String> shown = Session.texts(merchants);
        assertTrue(shown.toString(), shown.containsAll(List.of("13900000011", "13900000012", "13900000013")));

        assertEquals(List.of("13900000011"), filtered(merchants, "达标商户"));
        assertEquals(List.of("13900000012", "13900000013"), filtered(merchants, "未达标商户"));
    }

    /** A merchant's detail, left by the back key: the list's title and its 筛选 come back. */
    @Test
    public void backFromADetailShowsTheListHeader() {
        BusinessListActivity merchants = Agent.open(Agent.open(Agent.home(), "我的业务"), "所有商户");
        TextView title = merchants.findViewById(R.id.tv_filter);
        String name = title.getText().toString();
        Agent.tap(merchants.getWindow().getDecorView(), "13900000011");
        assertEquals("商户详情", title.getText().toString());
        merchants.onBackPressed();
        AppRunner.idle();
        assertEquals(name, title.getText().toString());
        assertTrue(merchants.findViewById(R.id.home_filter).isShown());
    }

    /** 筛选's 所有商户 row, the choice of these words, 确定: the merchants' phones that the list then shows. */
    private static List<String> filtered(BusinessListActivity merchants, String choice) {
        MyTenantFilterActivity filter = Agent.open(merchants, R.id.home_filter);
        Agent.tap(filter.getWindow().getDecorView(), "所有商户");
        Agent.tap(Agent.dialogView(), choice);
        Agent.tap(filter.getWindow().getDecorView(), "确定");
        Session.idle();
        return Session.texts(merchants).stream().filter(t -> t.matches("139\\d{8}")).collect(Collectors.toList());
    }
}
