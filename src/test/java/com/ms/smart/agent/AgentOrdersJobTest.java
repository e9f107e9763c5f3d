/*
 * Logs in with Agent, opens the agent home and switches it to the orders tab. One test ships an
 * order through DeliverActivity and then reads it from tab 1 and the order detail. Another checks
 * that the filter keeps a start date with no end across closing and reopening. Because shipping
 * changes the orders on the server, that whole flow runs in a single method.
 */
package com.ms.smart.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.DeliverActivity;
import com.ms.smart.ryfzs.FilterRyfzsActivity;
import com.ms.smart.ryfzs.OrderDetailActivity;
import com.ms.smart.ryfzs.RyfAideActivity;
import com.ms.smart.ryfzs.fragment.DeliverFragment;
import com.ms.smart.ryfzs.fragment.DeliverSuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The agent home's orders tab: ship a wait-deliver order from its row, then read it among the wait-sign orders. */
@RunWith(RobolectricTestRunner.class)
public class AgentOrdersJobTest {

    /**
     * Clicking rb_orders switches the same home activity to its orders; no new screen is started,
     * so the home itself is returned.
     */
    static RyfAideActivity orders() {
        RyfAideActivity home = Agent.home();
        Session.click(home, R.id.rb_orders);
        return home;
    }

    static DeliverActivity ship(RyfAideActivity home) {
        // Agent.open clears earlier starts, clicks tv_deliver and builds DeliverActivity from the
        // intent the app sent.
        DeliverActivity a = Agent.open(home, R.id.tv_deliver);
        Session.type(a, R.id.et_deliver_no, "SF123");
        Session.type(a, R.id.et_deliver_company, "顺丰");
        // The tracking number and company are typed before the submit; the shipping test expects
        // the screen to switch to DeliverSuccessFragment afterwards.
        Session.click(a, R.id.deliver);
        return a;
    }

    /** The order placed today at 15:00 shows that time, in the wait-deliver tab or, once shipped, the wait-sign tab. */
    @Test
    public void orderShowsItsAfternoonTime() {
        RyfAideActivity home = orders();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting a tab can send a request, so the app is idled before its texts are read.
        AppRunner.idle();
        assertTrue(Session.texts(home).toString(), Session.texts(home).contains("15:00:00"));
    }

    /** One method: the shipping changes the orders that the detail then reads. */
    @Test
    public void shippedOrderIsWaitingForSignatureWithItsTrackingInfo() {
        RyfAideActivity home = orders();
        DeliverActivity a = Agent.open(home, R.id.tv_deliver);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("张三"));
        // This submit comes with both fields empty, and the form's DeliverFragment must stay in
        // place.
        Session.click(a, R.id.deliver);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DeliverFragment);

        a = ship(home);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof DeliverSuccessFragment);
        // Shipping the same order again must be refused by the server, with its message shown in a
        // dialog.
        ship(home);
        assertTrue(Agent.dialog().toString(), Agent.dialog().contains("订单不是待发货状态"));

        // A fresh home is opened so that the list is loaded again after the shipment.
        home = orders();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(1).select();
        AppRunner.idle();
        OrderDetailActivity detail = Agent.open(home, R.id.tv_detail);
        List<String> shown = Session.texts(detail);
        // The detail shows the values ship typed, joined as number, comma and company.
        assertTrue(shown.toString(), shown.contains("订单号D0000001") && shown.contains("SF123,顺丰"));
        assertTrue(shown.toString(), shown.contains("P1 智能POS") && shown.contains("共2件商品"));
    }

    /** 筛选 after 重置 with a start date alone, left by back, opens again showing that date and no end. */
    @Test
    public void filterWithAStartDateAloneOpensAgain() {
        RyfAideActivity home = orders();
        FilterRyfzsActivity filter = Agent.open(home, R.id.iv_filter);
        // Reset clears earlier choices; then the start date's picker is opened and confirmed with
        // its default date.
        Session.click(filter, R.id.btn_home_reset);
        Session.click(filter, R.id.tv_time_start);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        // iv_back closes the filter, and the next steps check that the chosen date survives
        // reopening it.
        Session.click(filter, R.id.iv_back);

        filter = Agent.open(home, R.id.iv_filter);
        // The expected text is built at run time in the screen's yyyy年MM月dd日 form, so the check
        // depends on the day the test runs.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertEquals(today, ((TextView) filter.findViewById(R.id.tv_time_start)).getText().toString());
        assertEquals("", ((TextView) filter.findViewById(R.id.tv_time_end)).getText().toString());
    }
}
