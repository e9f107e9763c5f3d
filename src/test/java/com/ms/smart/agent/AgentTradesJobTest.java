/*
 * Opens the agent's trade screens from the home menu and checks what they list. Today's overview
 * must show its count, total and kinds, and the day filter's trade type must narrow it. The
 * history filter, given only a start date, must close and leave that open range on the history
 * screen.
 */
package com.ms.smart.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.wallet.Session;
import com.ms.smart.ryfzs.DealDayFilterActivity;
import com.ms.smart.ryfzs.HistoricalFilterActivity;
import com.ms.smart.ryfzs.HomeDealDayActivity;
import com.ms.smart.ryfzs.HomeDealHistoricalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.List;

/**
 * The home page's trade overview lists today's trades of the agent's merchants, with their count and kinds;
 * 筛选 with a trade type lists that type's trades alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AgentTradesJobTest {

    @Test
    public void todaysTradesAreListed() {
        HomeDealDayActivity a = Agent.open(Agent.home(), "交易总览");
        List<String> shown = Session.texts(a);
        assertTrue(shown.toString(), shown.contains("当日交易"));
        // Two trades totalling 1250.00; after filtering to POS, one trade of 1000.00 remains and
        // the 微信 trade is gone.
        assertTrue(shown.toString(), shown.contains("交易笔数(笔)：2") && shown.contains("1250.00"));
        assertTrue(shown.toString(), shown.contains("微信") && shown.contains("POS刷卡"));

        DealDayFilterActivity filter = Agent.open(a, R.id.tv_filter_dealday);
        Session.click(filter, R.id.tv_transaction_type);
        // The trade type is chosen in a dialog, and Agent.tap clicks the row holding the text.
        Agent.tap(Agent.dialogView(), "POS刷卡");
        Session.click(filter, R.id.btn_home_submit);
        // A second idle after the submit lets the list screen's reload answer before its texts are
        // read.
        Session.idle();
        shown = Session.texts(a);
        assertTrue(shown.toString(), shown.contains("交易笔数(笔)：1") && shown.contains("1000.00"));
        assertTrue(shown.toString(), shown.contains("POS刷卡") && !shown.contains("微信"));
    }

    /** 历史交易's 筛选 with a start date (today) and no end is applied: the screen lists from that day on. */
    @Test
    public void aStartDateAloneIsApplied() {
        HomeDealHistoricalActivity a = Agent.open(Agent.home(), "历史交易");
        HistoricalFilterActivity filter = Agent.open(a, R.id.tv_filter_dealday);
        Session.click(filter, R.id.view_time_start);
        // Confirming the picker's default date sets today as the start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        Session.click(filter, R.id.btn_home_submit);
        Session.idle();
        // The submit must close the filter screen even though no end date was chosen.
        assertTrue(filter.isFinishing());
        // The label is the start date in LocalDate's yyyy-MM-dd form, then " 至 ", then an empty
        // end.
        assertEquals(LocalDate.now() + " 至 ", ((TextView) a.findViewById(R.id.day_search_date)).getText().toString());
    }
}
