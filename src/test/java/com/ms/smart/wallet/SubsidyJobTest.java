/*
 * Withdraws 20 of the 120.00 subsidy from the Me menu's 补贴 row. The deposit button starts
 * MyAccountActivity's password page, which is opened here from the started intent, and after
 * submitting, the subsidy screen shows 120 − 20 = 100. The point records then hold the −20
 * withdrawal and the 120.00 entry, and the cashback records hold 30.00 without it.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ms.smart.R;
import com.ms.smart.activity.MyAccountActivity;
import com.ms.smart.activity.SubsidyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** The subsidy balance, its withdrawal (password page of MyAccountActivity) and its records in yuan. */
@RunWith(RobolectricTestRunner.class)
public class SubsidyJobTest {

    @Test
    public void subsidyIsWithdrawnAndRecorded() {
        SubsidyActivity a = Session.fromMeMenu("补贴", SubsidyActivity.class);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("￥120.00元"));

        Session.type(a, R.id.et, "20");
        Session.click(a, R.id.btn_deposit);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        MyAccountActivity pwd = Session.open(MyAccountActivity.class, next);
        Session.type(pwd, R.id.et_pwd, Session.PASSWORD);
        Session.click(pwd, R.id.bt_submit);

        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("￥100.00元"));
        Session.click(a, R.id.ll_point_records);
        assertTrue(Session.texts(a).toString(), Session.texts(a).containsAll(List.of("￥-20.00", "￥120.00")));
        // ib_back leaves the point records so the cashback records row can be tapped on the same
        // screen.
        Session.click(a, R.id.ib_back);
        Session.click(a, R.id.ll_cashback_records);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("￥30.00"));
        assertFalse(Session.texts(a).toString(), Session.texts(a).contains("￥-20.00"));
    }
}
