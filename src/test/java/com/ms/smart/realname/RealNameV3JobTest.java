package com.ms.smart.realname;

import android.content.Intent;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoadingActivity;
import com.ms.smart.activity.NewAuthFlowActivity;
import com.ms.smart.account.Screens;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Real-name v3 after the v2 ID step (LoadingActivity): the liveness check starts the SenseTime
 * screen (its stand-in refuses its licence), and 人工审核 opens NewAuthFlowActivity's manual-review
 * step, which asks for the photos first, uploads them and sends them for review.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameV3JobTest {

    @Test
    public void livenessThenManualReview() throws Exception {
        LoadingActivity loading = Screens.open(LoadingActivity.class, RealNameV2JobTest.throughTheIdPhotos());

        Screens.click(loading, R.id.loading_layout_livenessBtn);
        assertEquals(MotionLivenessActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        Screens.click(loading, R.id.btn_review);
        Intent review = Screens.nextStarted();
        assertEquals(NewAuthFlowActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        NewAuthFlowActivity a = Screens.open(NewAuthFlowActivity.class, review);
        assertEquals("实名认证", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
        Screens.click(a, R.id.tv_next);
        assertTrue(Screens.texts(a).contains("需上传手持身份证照片"));

        AppRunner.photo(a, Screens.view(a, R.id.auth_submit_flow_hand_card));
        AppRunner.photo(a, Screens.view(a, R.id.auth_submit_flow_bank_card));
        Screens.click(a, R.id.tv_next);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("提交成功！预计一个工作日内完成审核!"));
    }
}
