/*
 * Logs in and tops up the prefilled number with 30 yuan through the password popup, then checks
 * the result dialog and the records screen. A three-digit number is refused with a toast.
 * Activities end after each test.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.ChargeRecordActivity;
import com.ms.smart.activity.PhoneChargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Top up the bound phone with 30 yuan, then see it in the top-up records. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChargeJobTest {

    @After
    public void close() {
        Session.close();
    }

    @Test
    public void topUpIsChargedAndListed() {
        Session.login();
        PhoneChargeActivity a = Session.open(PhoneChargeActivity.class);
        // The number field starts with the logged-in account's phone.
        assertEquals(Session.PHONE, ((TextView) a.findViewById(R.id.phone_charge_et_number)).getText().toString());
        // charge takes the tapped amount button; here the 30 button is passed.
        a.charge(a.findViewById(R.id.phone_charge_30));
        // The password entry is the newest PopupWindow the application has shown.
        android.view.View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.pwd_window_et_pwd)).setText(Session.PASSWORD);
        popup.findViewById(R.id.pwd_window_bt_commit).performClick();
        // Idling lets the charge request answer before the result dialog is read.
        AppRunner.idle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(result.getWindow().getDecorView()).contains("交易成功"));

        // A new records screen loads its list after the charge and shows the charge's success
        // status.
        ChargeRecordActivity records = Session.open(ChargeRecordActivity.class);
        assertTrue(Session.texts(records).toString(), Session.texts(records).contains("充值成功"));
    }

    @Test
    public void aShortNumberIsNotCharged() {
        Session.login();
        PhoneChargeActivity a = Session.open(PhoneChargeActivity.class);
        Session.type(a, R.id.phone_charge_et_number, "138");
        a.charge(a.findViewById(R.id.phone_charge_50));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }
}
