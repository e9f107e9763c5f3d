package com.ms.smart.p9;

import static org.junit.Assert.assertTrue;

import com.ms.smart.R;
import com.ms.smart.activity.LoanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * M5: a user without a loan file asks for a loan and is sent to the identity page, which refuses
 * to go on while the education is not chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobTest {

    @Test
    public void applyingLeadsToTheIdentityPage() {
        Session.login();
        LoanActivity a = Session.open(LoanActivity.class);
        Session.click(a, R.id.bt_loan);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("身份信息"));
        Session.click(a, R.id.btn_next);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("请选择文化程度"));
    }
}
