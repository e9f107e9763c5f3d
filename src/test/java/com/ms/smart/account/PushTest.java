/*
 * Robolectric tests that log in, open ManageActivity, then feed JPush intents to the app as
 * broadcasts and check the outcome. An announcement shows exactly one new dialog, and a re-login
 * message shows its text in a dialog. An upgrade notification starts CreditLoanActivity with the
 * order number. Each message's content type and JSON extra decide what the app does.
 */
package com.ms.smart.account;

import android.content.Intent;

import com.ms.smart.activity.ManageActivity;
import com.ms.smart.view.webview.CreditLoanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Custom JPush messages as the push service delivers them: notice (once) and re-login; an upgrade notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Builds a custom-message intent carrying content type, title, message and JSON extra, then
     * idles so the handlers finish before the test checks anything.
     */
    private static void push(String type, String title, String message, String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type)
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent); // to the receivers that the manifest gives the action
        Screens.idle();
    }

    @Test
    public void showsAnnouncementOnce() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        Screens.open(ManageActivity.class, new Intent());
        ShadowSettings.setCanDrawOverlays(true); // JpushReceiver too would show the notice then
        // Counts the dialogs already shown, so the check below can find exactly one new one.
        int shown = ShadowDialog.getShownDialogs().size();
        push("Announcement", "系统公告", "今晚系统维护", "{\"ImageURL\":\"\",\"ExpiryDate\":\"20991231\",\"PushTarget\":\"all\"}");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("今晚系统维护"));
        // Exactly one more dialog: the notice shows once, although JpushReceiver could also show
        // it now that overlays are allowed.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void asksToLogInAgainWhenLoggedInElsewhere() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        Screens.open(ManageActivity.class, new Intent());
        push("LogoutLogin", "下线通知", "您的账号已在其他设备登录", "{\"CurrentTocken\":\"other\",\"PushTarget\":\"13800000001\",\"CompelLogout\":\"0\"}");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("您的账号已在其他设备登录"));
    }

    @Test
    public void upgradeNotificationOpensItsResultPage() {
        // With checkActivities on, starting an activity that the manifest does not declare throws,
        // so the started page must be a declared one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        Screens.open(ManageActivity.class, new Intent());
        // Drops the intents started while logging in and opening ManageActivity, so nextStarted
        // returns the page the notification opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1)
                .putExtra(JPushInterface.EXTRA_ALERT, "会员升级成功")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"OrderNumber\":\"UP20240001\",\"PushTarget\":\"13800000001\",\"PaymentStatus\":\"00\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent); // to JpushReceiver, as the manifest gives it the action
        Screens.idle();
        Intent page = Screens.nextStarted();
        assertEquals(CreditLoanActivity.class.getName(), page.getComponent().getClassName());
        // The page gets the order number from the notification's JSON extra as TYPEORDERNO.
        assertEquals("UP20240001", page.getStringExtra("TYPEORDERNO"));
    }
}
