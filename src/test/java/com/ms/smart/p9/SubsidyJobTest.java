package com.ms.smart.p9;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.activity.SubsidyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** M4: the subsidy balance, its withdrawal (password page of MyAccountActivity) and its records. */
@RunWith(RobolectricTestRunner.class)
public class SubsidyJobTest {

    @Test
    public void subsidyIsWithdrawnAndRecorded() {
        Session.login();
        SubsidyActivity a = Session.open(SubsidyActivity.class);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("￥120.00元"));

        Session.type(a, R.id.et, "20");
        Session.click(a, R.id.btn_deposit);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        MyAccountActivity pwd = Session.open(MyAccountActivity.class, next);
        Session.type(pwd, R.id.et_pwd, Session.PASSWORD);
        Session.click(pwd, R.id.bt_submit);

        SubsidyActivity after = Session.open(SubsidyActivity.class);
        assertTrue(Session.texts(after).toString(), Session.texts(after).contains("￥100.00元"));
        Session.click(after, R.id.ll_point_records);
        assertTrue(Session.texts(after).toString(), Session.texts(after).contains("-2000"));
    }
}
