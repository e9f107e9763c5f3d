/*
 * Opens the distribution screen with the extras of the direct-members list for two accounts. One
 * account's direct members include 测试商户, and that row opens a detail view with a masked phone. The
 * default account gets the empty-list text. The activities a test opened are ended after it.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.DistributionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The distribution team (nothing opens it; the extras are those its list fragments would give): the referrer of the
 * stand-in's merchant sees him among his direct members, and his detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionJobTest {

    /**
     * Both tests use the same extras and differ only in the logged-in account, so the list
     * contents follow the server's data for that account.
     */
    private static Intent direct() {
        return new Intent().putExtra("LEVELID", "").putExtra("LEVELNAME", "直推商户")
                .putExtra("DIRECTFLAG", "1").putExtra("AMOUNT", "1");
    }

    @After
    public void close() {
        Session.close();
    }

    @Test
    public void directMemberAndHisDetailAreShown() {
        Session.login("13800000002");
        DistributionActivity a = Session.open(DistributionActivity.class, direct());
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("测试商户"));

        // RecyclerView adds its row views only during layout, so the decor view is first measured
        // and laid out at a fixed 1080 by 1920; without this, getChildAt(1) returns null.
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.getChildAt(1).performClick(); // row 0 is the list's refresh header
        com.ms.smart.AppRunner.idle();
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("详情"));
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("手机号: 138****0001"));
    }

    @Test
    public void aMerchantWithoutMembersSeesTheEmptyList() {
        Session.login();
        DistributionActivity a = Session.open(DistributionActivity.class, direct());
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("查询用户为空"));
    }
}
