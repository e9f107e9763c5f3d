package com.ms.smart.p5;

import android.content.Intent;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.MerchantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** S12: merchant management shows the merchant (P77023) and changes its business scope (findScobusAll, businessAreaUpdate). */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

    @Test
    public void theBusinessScopeIsChanged() {
        StoreSession.login();
        MerchantActivity a = StoreSession.open(MerchantActivity.class, new Intent());
        assertEquals("测试商户", text(a, R.id.tv_account_name));
        StoreSession.click(a, a.findViewById(R.id.rl_scope));
        StoreSession.tapInDialog(a, "确定");
        assertEquals("便利店", text(a, R.id.tv_scope));
    }

    private static String text(MerchantActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
