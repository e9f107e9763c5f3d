package com.ms.smart.p7;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ms.smart.activity.BusinessListingsActivity;
import com.ms.smart.activity.NoCardPayActivity;
import com.ms.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * C4 (the part that builds): the business scope list of the stand-in server; the one chosen is
 * what the UnionPay QR screen then shows as the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessScopeJobTest {

    @Test
    public void chosenBusinessIsTheShopOfTheQrScreen() {
        PaySession.login();
        Intent pick = new Intent().putExtra(BusinessListingsActivity.EXTRA_AMOUNT, "100")
                .putExtra(BusinessListingsActivity.EXTRA_INTERFACETYPE, "3");
        BusinessListingsActivity b = PaySession.open(BusinessListingsActivity.class, pick);
        View list = PaySession.screen(b, BusinessListingsActivity.TAG_BUSINESS_LISTINGS);
        assertTrue(PaySession.texts(list).toString(), PaySession.texts(list).contains("便利超市"));

        PaySession.tapRow(b, list, R.id.recycleview, 1);
        assertTrue(b.isFinishing());

        Intent qr = new Intent().putExtra(NoCardPayActivity.EXTRA_TYPE, NoCardPayActivity.TYPE_YLSM);
        NoCardPayActivity a = PaySession.open(NoCardPayActivity.class, qr);
        View screen = PaySession.screen(a, NoCardPayActivity.TAG_Channel);
        assertTrue(PaySession.texts(screen).toString(), PaySession.texts(screen).contains("便利超市"));
    }
}
