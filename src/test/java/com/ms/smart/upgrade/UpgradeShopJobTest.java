/*
 * Logs in as the test phone before each test, then launches the upgrade screen and the device shop
 * directly. The upgrade screen must list five levels with an 立即升级 button. The shop must show its
 * payment choice, the quick-pay channel and a 199.00元 price.
 */
package com.ms.smart.upgrade;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.ShopActivity;
import com.ms.smart.activity.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The level list of the upgrade screen and the device shop's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeShopJobTest {

    @Before
    public void login() {
        UpgradeSession.login(UpgradeSession.PHONE, "abc12345");
    }

    @Test
    public void upgradeScreenShowsTheLevels() {
        UpgradeActivity activity = AppRunner.launch(UpgradeActivity.class);
        RecyclerView levels = activity.findViewById(R.id.rv);
        // Counts the adapter's items rather than the rows laid out, so the check does not depend
        // on the screen's height.
        assertEquals(5, levels.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(activity.getWindow().getDecorView()).contains("立即升级"));
    }

    @Test
    public void shopOpensThePaymentOfADevice() {
        ShopActivity activity = AppRunner.launch(ShopActivity.class);
        List<String> texts = AppRunner.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("支付方式"));
        assertTrue(texts.toString(), texts.contains("银联快捷支付"));
        assertTrue(texts.toString(), texts.contains("199.00元"));
    }
}
