/*
 * Opens the promoter offer screen as a logged-in store user and checks two paths from its pay
 * button. With an amount extra, the offer and the payment choice show that price. With the
 * agreement unticked, a toast stops the payment.
 */
package com.ms.smart.upgrade;

import android.content.Intent;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.PromoterActivity;
import com.ms.smart.store.StoreSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Becoming a promoter: the offer, the agreement it rests on, and the payment channels of toBeGeneralizer. */
@RunWith(RobolectricTestRunner.class)
public class PromoterJobTest {

    @Test
    public void buyingAPromoterPlaceOpensItsPayment() {
        StoreSession.login();
        // The amount extra is in hundredths: "9900" is shown as 99.00元 both in the offer text and
        // on the payment screen.
        PromoterActivity a = StoreSession.open(PromoterActivity.class,
                new Intent().putExtra(PromoterActivity.EXTRA_AOUMT, "9900"));
        assertTrue(StoreSession.texts(a).contains("限期优惠99.00元"));
        StoreSession.click(a, a.findViewById(R.id.btnChongZhi));
        AppRunner.settle(a);
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("99.00元"));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("银联快捷支付"));
    }

    @Test
    public void theAgreementMustBeTicked() {
        StoreSession.login();
        PromoterActivity a = StoreSession.open(PromoterActivity.class, new Intent());
        // The test relies on this click leaving the agreement unticked, since the pay tap that
        // follows must raise the toast.
        StoreSession.click(a, a.findViewById(R.id.rb_promoter_agrent));
        StoreSession.click(a, a.findViewById(R.id.btnChongZhi));
        assertEquals("请您勾选推广商服务协议", ShadowToast.getTextOfLatestToast());
    }
}
