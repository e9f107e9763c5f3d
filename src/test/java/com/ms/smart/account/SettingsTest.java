/*
 * Logs in through Screens, opens ManageActivity directly and drives its settings. A freshly
 * registered account asks to close itself twice, and the second request must be refused. The
 * shared account clears its cache and logs out, which must reset the token to the sentinel, post a
 * sticky LogOutEvent and start LoginActivity.
 */
package com.ms.smart.account;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.activity.ManageActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.LogOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings: close the account (once), clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void appliesToCloseAccountOnce() throws Exception {
        // The test registers a new phone, so the close request is that account's first and the
        // shared PHONE account stays open for other tests.
        Screens.register("13900000021", "pass1234");
        Screens.login("13900000021", "pass1234");
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.layout_rqstOut);
        Screens.clickDialogText("确定");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("申请成功,稍后为您处理"));

        // The same request again must now get the already-applied message instead of success.
        Screens.click(activity, R.id.layout_rqstOut);
        Screens.clickDialogText("确定");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("您已提交过注销申请,请耐心等待"));
    }

    @Test
    public void clearsCacheAndLogsOut() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        ManageActivity activity = Screens.open(ManageActivity.class, new Intent());
        Screens.click(activity, R.id.tv_clean);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("缓存文件已清理"));

        Screens.click(activity, R.id.btn_logout);
        Screens.clickDialogText("确定");
        assertEquals("初始化", DataContext.getInstance().getAppToken());
        // removeStickyEvent checks that logout posted the event and also takes it off the default
        // EventBus, so it cannot reach later tests in the same process.
        assertNotNull(EventBus.getDefault().removeStickyEvent(LogOutEvent.class));
        Intent started = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
