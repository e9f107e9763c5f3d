package com.ms.smart.account;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.ms.smart.R;
import com.ms.smart.activity.NoticeListActivity;
import com.ms.smart.activity.NotifyManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The notice list and the old message centre, filled from the stand-in's notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void listsNotices() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        NoticeListActivity activity = Screens.open(NoticeListActivity.class, new Intent());
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("系统升级通知"));
        // The notice time is shown to the minute, in yyyy-MM-dd HH:mm form.
        assertTrue(Screens.texts(activity).contains("2024-06-05 09:00"));
    }

    @Test
    public void listsUserAndSystemMessages() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        NotifyManageActivity activity = Screens.open(NotifyManageActivity.class, new Intent());
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("您的实名认证已通过"));
        ((TabLayout) Screens.view(activity, R.id.tablayout)).getTabAt(1).select();
        Screens.idle();
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("系统将于今晚升级"));
    }
}
