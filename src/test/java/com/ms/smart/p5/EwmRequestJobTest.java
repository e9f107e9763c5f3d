package com.ms.smart.p5;

import android.content.Intent;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.EwmRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** S10: the scan-to-apply merchant application, as the H5 page's "merchant" call opens it: the merchant's data (P77023), then the branch area it asks for. */
@RunWith(RobolectricTestRunner.class)
public class EwmRequestJobTest {

    @Test
    public void theApplicationAsksForTheBranchArea() {
        StoreSession.login();
        EwmRequestActivity a = StoreSession.open(EwmRequestActivity.class,
                new Intent().putExtra(EwmRequestActivity.TAG_TYPE, EwmRequestActivity.FLAG_EWM));
        assertEquals("测试银行", ((TextView) a.findViewById(R.id.tv_bank_name)).getText().toString());
        StoreSession.click(a, a.findViewById(R.id.bt_next));
        assertEquals("请先选择开户支行地区", ShadowToast.getTextOfLatestToast());
    }
}
