/*
 * Checks two list screens after login. Tapping the store list's first row starts
 * StoreDetailsActivity with that row's CUSTOMERID, and the details show the login phone. Tapping a
 * merchant in the merchant list makes it current by storing MercId and starting MainActivity.
 */
package com.ms.smart.store;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MerchantListActivity;
import com.ms.smart.activity.StoreDetailsActivity;
import com.ms.smart.activity.StoreListActivity;
import com.ms.smart.util.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store list and details (listStoreAll, getStoreInfo); switching merchant (userCodeReportListQry, changeMerchant). */
@RunWith(RobolectricTestRunner.class)
public class StoresJobTest {

    @Test
    public void aStoreOfTheListShowsItsDetails() {
        StoreSession.login();
        StoreListActivity list = StoreSession.open(StoreListActivity.class, new Intent());
        // A row's text joins the label and the number, e.g. 商户编号：M100001.
        assertTrue(StoreSession.texts(list).contains("商户编号：" + StoreSession.CUSTOMER));

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        StoreSession.click(list, rows.getChildAt(0));
        // The started intent is taken before opening it, so its CUSTOMERID extra can be checked
        // first.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreSession.CUSTOMER, details.getStringExtra("CUSTOMERID"));
        StoreDetailsActivity d = StoreSession.open(StoreDetailsActivity.class, details);
        assertEquals(StoreSession.PHONE, ((TextView) d.findViewById(R.id.tv_mobile)).getText().toString());
    }

    @Test
    public void tappingAMerchantMakesItCurrent() {
        StoreSession.login();
        MerchantListActivity a = StoreSession.open(MerchantListActivity.class, new Intent());
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        StoreSession.click(a, rows.getChildAt(0));
        // The empty default makes a missing MercId fail the comparison rather than return null.
        assertEquals(StoreSession.CUSTOMER, SharedPrefsUtil.Companion.getInstance().getStringValue("MercId", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
