/*
 * Logs in an already verified account and opens AuthActivity. Its personal-info step shows the
 * stored name, the masked bank account and the bank, with the next button hidden.
 */
package com.ms.smart.realname;

import android.content.Intent;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.AuthActivity;
import com.ms.smart.account.Screens;
import com.ms.smart.view.EtRegisterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Real-name v1 (AuthActivity, as SwipeCardActivity's "go and verify" dialog opens it): the
 * personal-info step shows the record the server holds (P77023), locked once verified.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameV1JobTest {

    @Test
    public void aVerifiedMerchantSeesItsRecordLocked() {
        Screens.login("13800000001", "abc12345");
        AuthActivity a = Screens.open(AuthActivity.class, new Intent());

        assertEquals("个人信息", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("测试商户", ((EtRegisterView) Screens.view(a, R.id.person_info_view_name)).getInputText());
        // The account is shown as the server holds it: the first six and last four digits, with
        // asterisks between.
        assertEquals("622202******0001", ((EtRegisterView) Screens.view(a, R.id.bank_info_et_account)).getInputText());
        assertTrue(Screens.texts(a).contains("测试银行"));
        // A hidden next button means the record cannot be sent again.
        assertEquals(View.GONE, a.findViewById(R.id.person_bt_next).getVisibility());
    }
}
