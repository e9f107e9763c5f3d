package com.ms.smart.p2;

import android.content.Intent;

import com.ms.smart.activity.ManageActivity;
import com.ms.smart.receiver.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertTrue;

/** A9: custom JPush messages as the push service delivers them: notice and re-login. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void push(String type, String title, String message, String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type)
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        P2.idle();
    }

    @Test
    public void showsAnnouncement() {
        P2.login(P2.PHONE, P2.PASSWORD);
        P2.open(ManageActivity.class, new Intent());
        push("Announcement", "系统公告", "今晚系统维护", "{\"ImageURL\":\"\",\"ExpiryDate\":\"20991231\",\"PushTarget\":\"all\"}");
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("今晚系统维护"));
    }

    @Test
    public void asksToLogInAgainWhenLoggedInElsewhere() {
        P2.login(P2.PHONE, P2.PASSWORD);
        P2.open(ManageActivity.class, new Intent());
        push("LogoutLogin", "下线通知", "您的账号已在其他设备登录", "{\"CurrentTocken\":\"other\",\"PushTarget\":\"13800000001\",\"CompelLogout\":\"0\"}");
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("您的账号已在其他设备登录"));
    }
}
