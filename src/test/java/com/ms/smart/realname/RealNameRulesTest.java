/*
 * Logs PHONE in before each test and opens real-name screens with Robolectric, keeping each
 * controller so that close can destroy them. fill types the name, ID, bank account and phone into
 * AuthFlowActivity. The tests check four things: a wrong ID check digit sends no request, counted
 * from StandInServer.LOG; a wrong SMS code or a four-digit account brings the server's message up
 * in a dialog; the identity step refuses before the basic info is saved; and liveness refuses when
 * the camera is denied.
 */
package com.ms.smart.realname;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.AuthFlowActivity;
import com.ms.smart.activity.LoadingActivity;
import com.ms.smart.account.Screens;
import com.ms.smart.util.SnackUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The checks the real-name steps rest on: on the screen first, then the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class RealNameRulesTest {

    /**
     * Uses the same account as RealNameV2JobTest.
     */
    static final String PHONE = RealNameV2JobTest.PHONE;

    @Before
    public void login() {
        Screens.login(PHONE, "abc12345");
    }

    /**
     * Filled by open; close pauses, stops and destroys each screen in it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens, so that they leave EventBus and the snack-bar queue to the next. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        SnackUtils.dismissSnackBar();
        Screens.idle();
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume, and the Intent names the class explicitly.
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        opened.add(c);
        Screens.idle();
        return c.get();
    }

    @Test
    public void theIdentityStepWaitsForTheBasicInfo() {
        AuthFlowActivity a = open(AuthFlowActivity.class);
        // Tapping the status row before the basic info is saved shows the toast instead of going
        // on.
        Screens.click(a, R.id.tv_flow_stauts);
        assertEquals("请先填写基本信息!", Screens.toast());
    }

    @Test
    public void anIdNumberWithAWrongCheckDigitIsNotSent() throws Exception {
        // Differs from the ID used elsewhere only in its last character, a 1 instead of X, so only
        // the check digit is wrong.
        AuthFlowActivity a = fill("110101199003078031", "6222020000000006");
        Screens.type(a, R.id.et_vercode, "123456");
        long sent = requests();
        Screens.click(a, R.id.person_bt_next);
        // An unchanged count means no request reached the server, and the visible next button
        // shows the step was not passed.
        assertEquals(sent, requests());
        assertEquals(View.VISIBLE, Screens.view(a, R.id.person_bt_next).getVisibility());
    }

    /** How many requests the stand-in server has answered so far. */
    private static long requests() throws Exception {
        // Counts the log lines that contain " -> ", taking each as one answered request.
        return Files.readAllLines(StandInServer.LOG.toPath()).stream().filter(l -> l.contains(" -> ")).count();
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsKept() throws Exception {
        AuthFlowActivity a = fill("11010119900307803X", "6222020000000006");
        Screens.click(a, R.id.btn_get_vercode);
        // Appending a digit gives a code one character longer than the one sent, so it cannot
        // match.
        Screens.type(a, R.id.et_vercode, Screens.smsCode(PHONE) + "9");
        Screens.click(a, R.id.person_bt_next);
        assertTrue(Screens.dialogTexts().contains("验证码错误"));
        // A reopened screen still marks the basic info unfinished, so nothing was kept.
        assertEquals("待完善", RealNameV2JobTest.text(open(AuthFlowActivity.class), R.id.tv_flow_pop));
    }

    @Test
    public void theServerRefusesABankAccountThatIsNoCardNumber() throws Exception {
        // A four-digit account gets past the screen and reaches the server, whose refusal shows in
        // a dialog.
        AuthFlowActivity a = fill("11010119900307803X", "1234");
        Screens.click(a, R.id.btn_get_vercode);
        Screens.type(a, R.id.et_vercode, Screens.smsCode(PHONE));
        Screens.click(a, R.id.person_bt_next);
        assertTrue(Screens.dialogTexts().contains("银行卡号有误"));
    }

    @Test
    public void livenessNeedsTheCamera() {
        LoadingActivity loading = open(LoadingActivity.class);
        Screens.click(loading, R.id.loading_layout_livenessBtn);
        // The permission result is delivered by hand with CAMERA denied, as if the user had
        // refused.
        loading.onRequestPermissionsResult(LoadingActivity.EXTERNAL_STORAGE_REQ_CAMERA_CODE,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("获取相机权限失败", Screens.toast());
    }

    /** The v2 text step filled in. */
    private AuthFlowActivity fill(String id, String account) {
        AuthFlowActivity a = open(AuthFlowActivity.class);
        // tv_flow_pop opens the text step; the fields are typed but not submitted.
        Screens.click(a, R.id.tv_flow_pop);
        Screens.type(a, R.id.person_info_view_name, "张三");
        Screens.type(a, R.id.person_info_view_id, id);
        Screens.type(a, R.id.bank_info_et_account, account);
        Screens.type(a, R.id.view_phone, PHONE);
        return a;
    }
}
