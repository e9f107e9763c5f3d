/*
 * Logs in, builds MainActivity, idles, and checks values that its start-up requests stored in
 * InfoContext. It then taps each tab and compares the visible fragment classes that shown returns.
 * Log-out comes from a sticky LogOutEvent on EventBus. A second test hands JpushReceiver a
 * notification-opened intent whose extras name NoticeListActivity and expects that activity to
 * start.
 */
package com.ms.smart.start;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.NoticeListActivity;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.LogOutEvent;
import com.ms.smart.fragment.WebDataFragment;
import com.ms.smart.fragment.tab.AccountFragment;
import com.ms.smart.fragment.tab.NewFindFragment;
import com.ms.smart.account.Screens;
import com.ms.smart.receiver.JpushReceiver;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity after login: its start-up requests, its three tabs, and log-out. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Lists the classes of the visible fragments in the fragment manager's order; hidden tab
     * fragments are left out, so each tab expects exactly one class.
     */
    private static List<Class<?>> shown(MainActivity activity) {
        List<Class<?>> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) out.add(f.getClass());
        }
        return out;
    }

    @Test
    public void startsUpSwitchesTabsAndLogsOut() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Idling lets the start-up requests answer before InfoContext is read.
        Screens.idle();
        assertEquals("400-000-0000", InfoContext.getInstance().getTextPhone());
        assertTrue(InfoContext.getInstance().getPicAds().contains("http://static.example/ad1.png"));
        // The find tab shows first.
        assertEquals(List.of(NewFindFragment.class), shown(activity));

        Screens.click(activity, R.id.rb_tab_user);
        assertEquals(List.of(AccountFragment.class), shown(activity));
        Screens.click(activity, R.id.rb_tab_charge);
        assertEquals(List.of(WebDataFragment.class), shown(activity));
        // view_find, not a tab button, brings back the find tab.
        Screens.click(activity, R.id.view_find);
        assertEquals(List.of(NewFindFragment.class), shown(activity));

        // Posted sticky, so a subscriber that registers after the post still receives it.
        EventBus.getDefault().postSticky(new LogOutEvent());
        Screens.idle();
        assertTrue(activity.isFinishing());
        // Destroying the controller takes the finished activity down before the next test.
        main.pause().stop().destroy(); // as the system does with a finished activity
    }

    /** A tapped announcement, with the app in front, opens the screen that its extras name. */
    @Test
    public void tappedAnnouncementOpensItsScreen() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        Screens.open(MainActivity.class, new Intent());
        // Clears the intents started while main opened, so nextStarted returns the one the
        // notification starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // JSON whose extras field is itself a JSON string, hence the escaped quotes; OpenType 2
        // with AndroidOpenAddress naming the activity class to open.
        String extra = "{\"content\":\"新功能上线\",\"content_type\":\"Announcement\",\"extras\":"
                + "\"{\\\"OpenType\\\":\\\"2\\\",\\\"AndroidOpenAddress\\\":\\\"" + NoticeListActivity.class.getName() + "\\\"}\"}";
        // The receiver is called directly with the action and extra that JPushInterface defines
        // for a tapped notification.
        new JpushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        Screens.idle();
        assertEquals(NoticeListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
