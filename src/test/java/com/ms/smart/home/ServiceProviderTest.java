/*
 * Drives the Me tab's referrer path on the main screen. Calling AccountFragment.referrerSuccess
 * directly starts SimpleActivity with fragment extra 5. That screen is then built from the started
 * intent and checked for the referrer's name and number, and for the dial intent its phone icon
 * fires. The second test opens the same screen straight from an extra of 5 after a login whose
 * server answer has no referrer. It checks both toasts and that nothing is started.
 */
package com.ms.smart.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.SimpleActivity;
import com.ms.smart.fragment.tab.AccountFragment;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab's referrer answer opens "contact my service provider", which shows the referrer and dials them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {

    @Test
    public void showsAndDialsReferrer() {
        MainActivity main = Home.main();
        Screens.click(main, R.id.rb_tab_user);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment is found by type among those the manager holds, so the call reaches the
            // Me tab instance that the tab click attached. The map is empty, so the name and
            // number checked below come from the screen itself, not from this call.
            if (f instanceof AccountFragment) ((AccountFragment) f).referrerSuccess(new HashMap<>());
        }
        Intent started = Screens.nextStarted();
        // 5 is the same value noReferrer passes by hand to open this screen; -1 makes a missing
        // extra fail the check.
        assertEquals(5, started.getIntExtra("EXTRA_FRAGMENT", -1));
        SimpleActivity simple = Screens.open(SimpleActivity.class, started);
        assertTrue(Screens.texts(simple).toString(), Screens.texts(simple).containsAll(java.util.List.of("联系服务商", "王服务", "13800000002")));

        Screens.click(simple, R.id.iv_recommend_phone);
        Intent dial = Screens.nextStarted();
        // The phone icon must start a dial intent whose data is a tel: URI built from the
        // referrer's number shown above.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    /** A merchant nobody referred: the server says so, and there is no number to dial. */
    @Test
    public void noReferrer() {
        Screens.login("13800000002", "abc12345");
        Screens.nextStarted(); // the main screen that the login opens
        SimpleActivity simple = Screens.open(SimpleActivity.class, new Intent().putExtra("EXTRA_FRAGMENT", 5));
        Screens.assertToast("暂无服务商信息");
        Screens.click(simple, R.id.iv_recommend_phone);
        Screens.assertToast("您目前没有推荐人!!");
        // This reads the application-wide queue of started activities, so a dial intent from any
        // screen would fail this check.
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
