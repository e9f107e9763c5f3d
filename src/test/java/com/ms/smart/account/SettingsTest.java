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

/** A6: settings: close the account (once), clear the cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void appliesToCloseAccountOnce() throws Exception {
        P2.register("13900000021", "pass1234");
        P2.login("13900000021", "pass1234");
        ManageActivity activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.layout_rqstOut);
        P2.clickDialogText("确定");
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("申请成功,稍后为您处理"));

        P2.click(activity, R.id.layout_rqstOut);
        P2.clickDialogText("确定");
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("您已提交过注销申请,请耐心等待"));
    }

    @Test
    public void clearsCacheAndLogsOut() {
        P2.login(P2.PHONE, P2.PASSWORD);
        ManageActivity activity = P2.open(ManageActivity.class, new Intent());
        P2.click(activity, R.id.tv_clean);
        assertTrue(P2.dialogTexts().toString(), P2.dialogTexts().contains("缓存文件已清理"));

        P2.click(activity, R.id.btn_logout);
        P2.clickDialogText("确定");
        assertEquals("初始化", DataContext.getInstance().getAppToken());
        assertNotNull(EventBus.getDefault().removeStickyEvent(LogOutEvent.class));
        Intent started = P2.nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
