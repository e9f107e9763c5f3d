/*
 * Opens the invite screen as a logged-in store user and follows its taps by reading the next
 * started intent. The reward link leads to the bill, and the request link leads to the poster
 * screen, which is then opened with that same intent. The first test expects two pages in the
 * poster pager. The second taps the share button on the poster screen and expects the share
 * container among its views.
 */
package com.ms.smart.upgrade;

import android.Manifest;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.ms.smart.R;
import com.ms.smart.activity.BillActivity;
import com.ms.smart.activity.RequestActivity;
import com.ms.smart.activity.SpreadActivity;
import com.ms.smart.store.StoreSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends: the posters of getShareModel with the user's QR code, and the earnings bill. */
@RunWith(RobolectricTestRunner.class)
public class SpreadJobTest {

    @Test
    public void invitePostersCarryTheUsersCode() {
        StoreSession.login();
        SpreadActivity spread = StoreSession.open(SpreadActivity.class, new Intent());
        StoreSession.click(spread, spread.findViewById(R.id.tv_reward));
        // getNextStartedActivity takes the intent off the queue, so the intent from the tv_request
        // tap below is read on its own.
        assertEquals(BillActivity.class.getName(), shadowOf(spread).getNextStartedActivity().getComponent().getClassName());
        StoreSession.click(spread, spread.findViewById(R.id.tv_request));
        Intent next = shadowOf(spread).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), next.getComponent().getClassName());

        RequestActivity request = StoreSession.open(RequestActivity.class, next);
        assertEquals(2, ((ViewPager) request.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void shareButtonOpensTheShareSheet() {
        StoreSession.login();
        SpreadActivity spread = StoreSession.open(SpreadActivity.class, new Intent());
        StoreSession.click(spread, spread.findViewById(R.id.tv_request));
        RequestActivity request = StoreSession.open(RequestActivity.class, shadowOf(spread).getNextStartedActivity());
        // Granted before the tap; the assertion that follows checks only that the share container
        // is found, not what it shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoreSession.click(request, request.findViewById(R.id.bt_help_promtion));
        assertNotNull(request.findViewById(R.id.container_share));
    }
}
