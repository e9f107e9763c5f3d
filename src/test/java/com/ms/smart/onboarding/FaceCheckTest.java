package com.ms.smart.onboarding;

import static com.ms.smart.onboarding.Onboard.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.BindDeviceActivity;
import com.ms.smart.activity.FaceRecognitionActivity;
import com.ms.smart.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding the first terminal with a face check, and the liveness re-check, up to the liveness SDK, whose licence the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

    /** Binding the first terminal: the terminal number is confirmed, queryCheckToken picks the native liveness, whose start button opens the SDK. */
    @Test
    public void bindingATerminalLeadsToTheFaceCheck() {
        login("13800000001");
        grantCameraAndStorage();
        BindDeviceActivity a = open(BindDeviceActivity.class, intent(BindDeviceActivity.class));
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入终端号", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_terminal_no)).setText("SN20260001");
        later();
        a.findViewById(R.id.btn_commit).performClick();
        AppRunner.idle();
        confirm("确定");
        Intent face = started(a, FaceRecognitionActivity.class);
        assertEquals("SN20260001", face.getStringExtra("device_sn"));

        FaceRecognitionActivity f = open(FaceRecognitionActivity.class, face);
        f.findViewById(R.id.loading_layout_livenessBtn).performClick();
        AppRunner.idle();
        started(f, MotionLivenessActivity.class);
    }

    /** Binding the first terminal, refused: a terminal that another merchant holds is not taken to the face check. */
    @Test
    public void aTerminalOfAnotherMerchantIsRefused() {
        login("13800000001");
        BindDeviceActivity a = open(BindDeviceActivity.class, intent(BindDeviceActivity.class));
        ((EditText) a.findViewById(R.id.et_terminal_no)).setText("T0000002");
        a.findViewById(R.id.btn_commit).performClick();
        AppRunner.idle();
        confirm("确定");
        assertTrue(texts(a).toString() + ShadowToast.getTextOfLatestToast(),
                "该终端已被绑定".equals(ShadowToast.getTextOfLatestToast()) || texts(a).contains("该终端已被绑定"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    /** The Home menu's 活体补录 asks queryFaceInfo for the terminal owing a check and opens the face check for it. */
    @Test
    public void liveRecheckFromTheHomeMenuOpensTheFaceCheck() {
        login("13800000005");
        grantCameraAndStorage();
        MainActivity m = open(MainActivity.class, intent(MainActivity.class));
        texts(m);
        clickText(m.getWindow().getDecorView(), "活体补录");
        for (int i = 0; i < 3; i++) AppRunner.idle();
        Intent face = started(m, FaceRecognitionActivity.class);
        assertEquals("T0000005", face.getStringExtra("device_sn"));
    }
}
