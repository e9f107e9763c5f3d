package com.ms.smart.p9;

import static org.junit.Assert.assertTrue;

import com.ms.smart.R;
import com.ms.smart.activity.FeeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M2: the profit share, its withdrawal, and the profit share records. */
@RunWith(RobolectricTestRunner.class)
public class FeeJobTest {

    @Test
    public void profitShareIsWithdrawn() {
        Session.login();
        FeeActivity a = Session.open(FeeActivity.class);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("17.08"));

        Session.click(a, R.id.btn_deposit);
        Session.type(a, R.id.et_amount, "10");
        Session.type(a, R.id.et_pwd, Session.PASSWORD);
        Session.click(a, R.id.btn_deposit);
        FeeActivity again = Session.open(FeeActivity.class);
        assertTrue(Session.texts(again).toString(), Session.texts(again).contains("7.08"));

        Session.click(again, R.id.tv_records);
        assertTrue(Session.texts(again).toString(), Session.texts(again).toString().contains("17.08"));
    }
}
