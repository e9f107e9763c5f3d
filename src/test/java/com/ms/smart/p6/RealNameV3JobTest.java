package com.ms.smart.p6;

import android.Manifest;
import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.LoadingActivity;
import com.ms.smart.activity.NewAuthFlowActivity;
import com.ms.smart.p2.P2;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U3: real-name v3 after the v2 ID step (LoadingActivity): the liveness check starts the SenseTime
 * screen (its stand-in refuses its licence), and 人工审核 opens NewAuthFlowActivity's manual-review
 * step, which asks for the photos first.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameV3JobTest {

    @Test
    public void livenessThenManualReview() {
        P2.login("13800000008", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoadingActivity loading = P2.open(LoadingActivity.class, new Intent());

        P2.click(loading, R.id.loading_layout_livenessBtn);
        assertEquals(MotionLivenessActivity.class.getName(), P2.nextStarted().getComponent().getClassName());

        P2.click(loading, R.id.btn_review);
        Intent review = P2.nextStarted();
        assertEquals(NewAuthFlowActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        NewAuthFlowActivity a = P2.open(NewAuthFlowActivity.class, review);
        assertEquals("实名认证", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
        P2.click(a, R.id.tv_next);
        assertTrue(P2.texts(a).contains("需上传手持身份证照片"));
    }
}
