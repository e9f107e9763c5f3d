package com.ms.smart.account;

import android.content.Intent;
import android.widget.ListView;

import com.ms.smart.R;
import com.ms.smart.activity.ConsultingActivity;
import com.ms.smart.activity.CustomServiceActivity;
import com.valvavia.cyvelix.FeedBackActivity;
import com.valvavia.cyvelix.HelpCenterTypeDetailsActivity;
import com.valvavia.cyvelix.LookFeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A10: customer service: help-centre articles, feedback and its list, the work-order entry (A11). */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest {

    @Test
    public void opensHelpArticle() {
        P2.login(P2.PHONE, P2.PASSWORD);
        CustomServiceActivity activity = P2.open(CustomServiceActivity.class, new Intent());
        assertTrue(P2.texts(activity).toString(), P2.texts(activity).contains("交易成功但未到账怎么办?"));
        ListView list = (ListView) P2.view(activity, R.id.list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = P2.nextStarted();
        assertEquals(HelpCenterTypeDetailsActivity.class.getName(), details.getComponent().getClassName());

        HelpCenterTypeDetailsActivity article = P2.open(HelpCenterTypeDetailsActivity.class, details);
        assertTrue(P2.texts(article).toString(), P2.texts(article).toString().contains("T+1日到账"));
    }

    @Test
    public void sendsFeedbackThatTheListShows() {
        P2.login(P2.PHONE, P2.PASSWORD);
        CustomServiceActivity activity = P2.open(CustomServiceActivity.class, new Intent());
        P2.click(activity, R.id.rl_feedback);
        assertEquals(LookFeedBackActivity.class.getName(), P2.nextStarted().getComponent().getClassName());

        FeedBackActivity feedback = P2.open(FeedBackActivity.class, new Intent());
        P2.type(feedback, feedback.getResources().getIdentifier("kf5_feed_back_content_et", "id", feedback.getPackageName()),
                "收款后一直没有到账");
        P2.click(feedback, feedback.getResources().getIdentifier("kf5_right_text_view", "id", feedback.getPackageName()));
        assertEquals("反馈已提交", P2.toast());

        LookFeedBackActivity list = P2.open(LookFeedBackActivity.class, new Intent());
        assertTrue(P2.texts(list).toString(), P2.texts(list).contains("收款后一直没有到账  (处理中)"));
    }

    @Test
    public void opensWorkOrders() {
        P2.login(P2.PHONE, P2.PASSWORD);
        CustomServiceActivity activity = P2.open(CustomServiceActivity.class, new Intent());
        P2.click(activity, R.id.ll_online);
        assertEquals(ConsultingActivity.class.getName(), P2.nextStarted().getComponent().getClassName());
    }
}
