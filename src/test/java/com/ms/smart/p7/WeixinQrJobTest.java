package com.ms.smart.p7;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ms.smart.R;
import com.ms.smart.activity.UserWeixinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6: the WeChat payee QR screen asks the server (qrcodeQuery); with none stored it offers the upload. */
@RunWith(RobolectricTestRunner.class)
public class WeixinQrJobTest {

    @Test
    public void withoutAStoredCodeTheUploadIsOffered() {
        PaySession.login();
        UserWeixinActivity a = PaySession.open(UserWeixinActivity.class, new Intent());

        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_view).getVisibility());
    }
}
