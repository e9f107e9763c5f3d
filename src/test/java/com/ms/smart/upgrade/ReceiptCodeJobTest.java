/*
 * Launches the receipt code screen and checks its title, then checks the service bill's date
 * filter. The bill's menu icon must start the filter screen. Choosing seven days and submitting
 * must store the range, return RESULT_OK and finish the filter.
 */
package com.ms.smart.upgrade;

import android.app.Activity;
import android.content.Intent;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.FilterActivity;
import com.ms.smart.activity.ServeBillActivity;
import com.ms.smart.activity.ShopScanActivity;
import com.ms.smart.context.FilterContext;
import com.ms.smart.context.LastDays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The merchant receipt code page, and the service bill with its date filter. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptCodeJobTest {

    @Test
    public void receiptCodePageOpens() {
        ShopScanActivity activity = AppRunner.launch(ShopScanActivity.class);
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView()).contains("商家收款码"));
    }

    @Test
    public void serviceBillFilterKeepsTheChosenRange() {
        ServeBillActivity bill = AppRunner.launch(ServeBillActivity.class);
        bill.findViewById(R.id.iv_menu_right).performClick();
        Intent next = Shadows.shadowOf(bill).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());

        // The filter is launched on its own rather than from the recorded intent; only that
        // intent's target class was checked above.
        FilterActivity filter = AppRunner.launch(FilterActivity.class);
        filter.findViewById(R.id.rb_seven).performClick();
        filter.findViewById(R.id.btn_submit).performClick();
        AppRunner.idle();

        // The chosen range is read back from the FilterContext singleton, not from the result
        // intent, so this checks the shared state the choice writes to.
        assertEquals(LastDays.seven, FilterContext.getInstance().getLastDays());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(filter).getResultCode());
        assertTrue(filter.isFinishing());
    }
}
