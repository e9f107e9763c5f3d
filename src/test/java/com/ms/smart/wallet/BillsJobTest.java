/*
 * Logs the default account in, opens the day book and the bill screens directly, and checks the
 * texts their views show for this month's receipt and for the earnings figure.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertTrue;

import com.ms.smart.activity.BillActivity;
import com.ms.smart.activity.DaybookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** This month's receipts in the day book, and the earnings summary of the bill. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobTest {

    @Test
    public void dayBookListsThisMonthsReceipts() {
        Session.login();
        DaybookActivity a = Session.open(DaybookActivity.class);
        // The full text list is the assertion message, so a failure prints what the screen did
        // show.
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("￥1000.00"));
    }

    @Test
    public void billShowsTheEarnings() {
        Session.login();
        BillActivity a = Session.open(BillActivity.class);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("收益明细"));
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("17.08"));
    }
}
