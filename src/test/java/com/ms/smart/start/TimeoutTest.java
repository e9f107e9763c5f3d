/*
 * Checks that turning the screen off schedules an alarm about 30 minutes ahead, that unlocking
 * cancels it, and that the TimeoutService the alarm would start finishes the open MainActivity.
 * The alarm never fires by itself here, so the test reads the PendingIntent's saved intent and
 * starts the service directly.
 */
package com.ms.smart.start;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ms.smart.activity.MainActivity;
import com.ms.smart.account.Screens;
import com.ms.smart.service.TimeoutService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Locking the screen arms a 30-minute alarm whose TimeoutService closes every activity. */
@RunWith(RobolectricTestRunner.class)
public class TimeoutTest {

    @Test
    public void lockArmsTheAlarmUnlockCancelsItTimeoutClosesTheApp() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        MainActivity activity = Screens.open(MainActivity.class, new Intent());
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Measured a moment after scheduling, so the gap is just under 30 minutes: scheduled
        // 1,800,000 ms ahead and read 5 ms later gives 1,799,995, which lies inside (1,740,000,
        // 1,800,000].
        long in = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("alarm in " + in + " ms", in > 29 * 60_000L && in <= 30 * 60_000L);

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Screens.idle();
        // The unlock broadcast must remove the alarm, so nothing is left scheduled.
        assertNull(alarms.getNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.idle();
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(TimeoutService.class.getName(), fired.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        // Starting the service by hand stands for the alarm going off; startCommand alone must
        // finish the activity.
        Robolectric.buildService(TimeoutService.class, fired).create().startCommand(0, 1);
        assertTrue(activity.isFinishing());
    }
}
