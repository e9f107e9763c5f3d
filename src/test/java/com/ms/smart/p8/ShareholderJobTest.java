package com.ms.smart.p8;

import android.view.View;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.VipHelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G6: the partner assistant shows the user's invitees and counts from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareholderJobTest {

    @Test
    public void assistantListsTheUsersInvitees() throws Exception {
        P8Session.register("13900000801", P8Session.PHONE);
        P8Session.login(P8Session.PHONE, "abc12345");

        VipHelperActivity activity = AppRunner.launch(VipHelperActivity.class);

        List<String> texts = AppRunner.texts(activity.getWindow().getDecorView());
        assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.tv_allNum)).getText().toString());
        assertEquals("0", ((android.widget.TextView) activity.findViewById(R.id.tv_successNum)).getText().toString());
        assertTrue(texts.toString(), texts.contains("待升级"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }
}
