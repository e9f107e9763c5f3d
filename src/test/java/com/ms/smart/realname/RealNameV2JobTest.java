/*
 * throughTheIdPhotos is shared with RealNameV3JobTest. It grants permissions, registers a camera
 * activity, logs in and reaches AuthFlowActivity from the Me tab. It then submits the text step
 * with an SMS code, uploads both ID photos and returns the intent started at the end. The test
 * here checks that this intent names LoadingActivity and that a reopened AuthFlowActivity shows
 * the text step done and the photos under review.
 */
package com.ms.smart.realname;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.AuthFlowActivity;
import com.ms.smart.activity.LoadingActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.onboarding.Onboard;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name v2, opened from the Me tab's 实名认证(旧版) row: the text step, then the ID photos,
 * uploaded, and 下一步 sends them (realNamePic) and goes on to the liveness page (RealNameV3JobTest); each step's
 * refusals show on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameV2JobTest {

    static final String PHONE = "13800000008";

    @Test
    public void theBasicInfoAndIdPhotosAreSentAndThenUnderReview() throws Exception {
        Intent loading = throughTheIdPhotos();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());

        AuthFlowActivity again = Screens.open(AuthFlowActivity.class, new Intent());
        // A fresh screen reads the status back from the server, not from the screen just used.
        assertEquals("已完善", text(again, R.id.tv_flow_pop));
        assertEquals("审核中", text(again, R.id.tv_flow_stauts));
    }

    /** From the login, through Me > 实名认证(旧版), to the end of real-name v2: the LoadingActivity that the ID step opens. */
    static Intent throughTheIdPhotos() throws Exception {
        // With checkActivities on, starting an activity that nothing resolves fails, so the
        // capture intent needs the ResolveInfo added below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A camera activity known only to the package manager, answering ACTION_IMAGE_CAPTURE, so
        // that the photo steps can start the capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Screens.login(PHONE, "abc12345");
        // The login's started intent opens MainActivity as the app itself would open it.
        MainActivity main = Screens.open(MainActivity.class, Screens.nextStarted());
        Screens.click(main, R.id.rb_tab_user);
        Onboard.clickText(main.getWindow().getDecorView(), "实名认证(旧版)");
        AuthFlowActivity a = Screens.open(AuthFlowActivity.class, Screens.nextStarted());
        assertEquals("待完善", text(a, R.id.tv_flow_pop));

        Screens.click(a, R.id.tv_flow_pop);
        Screens.type(a, R.id.person_info_view_name, "张三");
        Screens.type(a, R.id.person_info_view_id, "11010119900307803X");
        Screens.type(a, R.id.bank_info_et_account, "6222020000000006");
        Screens.type(a, R.id.view_phone, PHONE);
        // The first tap on next only reveals the code field; the second, after the code is typed,
        // submits the text step.
        Screens.click(a, R.id.person_bt_next);
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).contains("请输入验证码"));
        Screens.click(a, R.id.btn_get_vercode);
        // The code is read back from the server's log for this phone.
        Screens.type(a, R.id.et_vercode, Screens.smsCode(PHONE));
        Screens.click(a, R.id.person_bt_next);
        assertEquals("提交实名认证文本信息成功", Screens.toast());

        Screens.click(a, R.id.rl_auth_zfb_next);
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).contains("需上传身份证正面照"));
        // AppRunner.photo supplies the picture for each image view; next moves on to the back
        // photo only after the front one is uploaded.
        AppRunner.photo(a, Screens.view(a, R.id.auth_submit_iv_id_front));
        assertEquals("图片上传成功", Screens.toast());
        Screens.click(a, R.id.rl_auth_zfb_next);
        assertTrue(Screens.texts(a).toString(), Screens.texts(a).contains("需上传身份证反面照"));
        AppRunner.photo(a, Screens.view(a, R.id.auth_submit_iv_id_back));
        Screens.click(a, R.id.rl_auth_zfb_next);
        // The activity finishes once the back photo is sent, and the intent it started goes back
        // to the caller.
        assertTrue(a.isFinishing());
        return Screens.nextStarted();
    }

    /**
     * Also used by RealNameRulesTest to read a view's text through Screens.view.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }
}
