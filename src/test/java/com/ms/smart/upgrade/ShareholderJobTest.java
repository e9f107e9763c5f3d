/*
 * Covers the shareholder upgrade and the partner assistant screen. The assistant test registers a
 * new user referred by the test phone and logs in as that phone. It expects the screen to count
 * one invitee and none upgraded, with the invitee marked 待升级 and the empty view hidden. The
 * upgrade tests open the VIP screen as a logged-in store user: without the isShiMing extra the
 * upgrade tap only shows a real-name toast, and with it the tap starts the public payment counter
 * tagged upgradeStockholder.
 */
package com.ms.smart.upgrade;

import android.content.Intent;
import android.view.View;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.pay.PublickCounterActivity;
import com.ms.smart.activity.VipActivity;
import com.ms.smart.activity.VipHelperActivity;
import com.ms.smart.store.StoreSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shareholder upgrade (paymentChannel) and the partner assistant's invitees and counts. */
@RunWith(RobolectricTestRunner.class)
public class ShareholderJobTest {

    @Test
    public void assistantListsTheUsersInvitees() throws Exception {
        // register stores no token, so the login that follows decides whose invitees the assistant
        // screen lists.
        UpgradeSession.register("13900000801", UpgradeSession.PHONE);
        UpgradeSession.login(UpgradeSession.PHONE, "abc12345");

        VipHelperActivity activity = AppRunner.launch(VipHelperActivity.class);

        List<String> texts = AppRunner.texts(activity.getWindow().getDecorView());
        assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.tv_allNum)).getText().toString());
        assertEquals("0", ((android.widget.TextView) activity.findViewById(R.id.tv_successNum)).getText().toString());
        assertTrue(texts.toString(), texts.contains("待升级"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void upgradeAsksForTheRealNameFirst() {
        StoreSession.login();
        VipActivity vip = StoreSession.open(VipActivity.class, new Intent());
        StoreSession.click(vip, vip.findViewById(R.id.tv_upgrade));
        assertEquals("您尚未进行实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVerifiedMerchantGoesOnToThePayment() {
        StoreSession.login();
        // The amount extra "99900" shows as ￥999.00, the same hundredths-to-yuan display the
        // promoter offer uses.
        VipActivity vip = StoreSession.open(VipActivity.class, new Intent().putExtra("isShiMing", true).putExtra("amount", "99900"));
        assertEquals("￥999.00", ((android.widget.TextView) vip.findViewById(R.id.tv_price)).getText().toString());
        StoreSession.click(vip, vip.findViewById(R.id.tv_upgrade));
        Intent pay = Shadows.shadowOf(vip).getNextStartedActivity();
        assertEquals(PublickCounterActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("upgradeStockholder", pay.getStringExtra("TAG_PAYTYPE"));
    }
}
