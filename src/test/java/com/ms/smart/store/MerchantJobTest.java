/*
 * Opens 商户管理 from the logged-in home screen and checks the merchant's labelled rows, a business
 * scope change chosen in a dialog, and the pay channel and fund safety switches. The switches are
 * hit with real touch events at their centres, so any view lying over them would take the tap
 * instead. Each change is confirmed by a one-entry rise in the count of successful server answers
 * in the log. A second MerchantActivity then shows both switches as on. tap() builds the touch and
 * text() reads a TextView.
 */
package com.ms.smart.store;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MerchantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home > 商户管理 shows the merchant (P77023, with the data file's 商户类别 and 结算周期) in
 * labelled rows, changes its business scope (findScobusAll, businessAreaUpdate) and, by taps on its
 * switches, its pay channel (selectPayChannel) and its 资金安全险 (appSetSwitch), which a new page
 * shows as set (queryPayChannel, queryAppSetSwitch).
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

    @Test
    public void theBusinessScopeAndThePayChannelAreChanged() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = StoreSession.open(MainActivity.class, StoreSession.login(StoreSession.PHONE));
        StoreSession.tapText(main, "商户管理");
        MerchantActivity a = StoreSession.open(MerchantActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("测试商户", text(a, R.id.tv_account_name));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).containsAll(List.of("我的机具", "经营范围", "经营地区")));
        StoreSession.tapText(a, "经营范围");
        StoreSession.tapInDialog(a, "确定");
        assertEquals("便利店", text(a, R.id.tv_scope));
        // Each value shares a parent with its label, so a parent's texts show that the label and
        // the value sit in one row.
        assertTrue(AppRunner.texts((View) a.findViewById(R.id.tv_scope).getParent()).contains("经营范围"));
        assertEquals(List.of("商户编号", StoreSession.CUSTOMER), AppRunner.texts((View) a.findViewById(R.id.tv_merchant_code).getParent()));
        assertEquals(List.of("商户类别", "小微商户"), AppRunner.texts((View) a.findViewById(R.id.tv_merchant_category).getParent()));
        assertEquals(List.of("结算周期", "T1"), AppRunner.texts((View) a.findViewById(R.id.tv_settlement_cycle).getParent()));

        assertTrue(AppRunner.texts((View) a.findViewById(R.id.st_loss).getParent()).contains("资金安全险"));
        Switch channel = a.findViewById(R.id.switch_server);
        assertTrue(AppRunner.texts((View) channel.getParent()).contains("支付通道"));
        // Log count before the tap; exactly one more "-> 00" answer afterwards shows that the tap
        // made exactly one accepted call.
        long answered = StoreSession.logged("selectPayChannel -> 00");
        tap(a, channel);
        assertEquals(answered + 1, StoreSession.logged("selectPayChannel -> 00"));
        assertTrue(channel.isChecked());

        Switch insure = a.findViewById(R.id.st_loss);
        answered = StoreSession.logged("appSetSwitch -> 00");
        tap(a, insure);
        assertEquals(answered + 1, StoreSession.logged("appSetSwitch -> 00"));
        assertTrue(insure.isChecked());
        // No dialog with a 好的 button appears after the insurance switch is turned on.
        assertFalse(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("好的"));

        // A new page must read the settings from the server rather than keep the old screen's
        // state.
        a.finish();
        StoreSession.tapText(main, "商户管理");
        MerchantActivity again = StoreSession.open(MerchantActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(((Switch) again.findViewById(R.id.switch_server)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.st_loss)).isChecked());
    }

    /** A finger on the middle of view: the touch goes to whatever lies on top there. */
    private static void tap(MerchantActivity a, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates: at (40, 300) with size 100×60 the touch lands
        // at (90, 330).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart form a tap; settle then lets the resulting
        // request finish.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.settle(a);
    }

    private static String text(MerchantActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
