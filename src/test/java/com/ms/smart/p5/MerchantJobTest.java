package com.ms.smart.p5;

import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MerchantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S12: Home > 商户管理 shows the merchant (P77023) in labelled rows and changes its business scope (findScobusAll, businessAreaUpdate). */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

    @Test
    public void theBusinessScopeIsChanged() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = StoreSession.open(MainActivity.class, StoreSession.login(StoreSession.PHONE));
        StoreSession.tapText(main, "商户管理");
        MerchantActivity a = StoreSession.open(MerchantActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("测试商户", text(a, R.id.tv_account_name));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).containsAll(List.of("我的机具", "经营范围", "经营地区")));
        StoreSession.tapText(a, "经营范围");
        StoreSession.tapInDialog(a, "确定");
        assertEquals("便利店", text(a, R.id.tv_scope));
    }

    private static String text(MerchantActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
