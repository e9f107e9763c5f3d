/*
 * Robolectric tests of the customer-service pages. Each logs in with the shared account, opens an
 * activity, and checks the texts shown or which activity an action starts. Started intents are
 * only recorded, so a test that needs the next page opens it itself through Screens.open, with
 * that intent or a new one.
 */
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

/** Customer service: help-centre articles, feedback and its list, the work-order entry. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest {

    @Test
    public void opensHelpArticle() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        CustomServiceActivity activity = Screens.open(CustomServiceActivity.class, new Intent());
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("交易成功但未到账怎么办?"));
        ListView list = (ListView) Screens.view(activity, R.id.list_view);
        // Taps the first help row as the list itself would, passing the row view, position 0 and
        // id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = Screens.nextStarted();
        assertEquals(HelpCenterTypeDetailsActivity.class.getName(), details.getComponent().getClassName());

        // Opens the article with the recorded intent, so it gets whatever the tap put into it.
        HelpCenterTypeDetailsActivity article = Screens.open(HelpCenterTypeDetailsActivity.class, details);
        // Matches a substring of the joined texts rather than one whole text view.
        assertTrue(Screens.texts(article).toString(), Screens.texts(article).toString().contains("T+1日到账"));
    }

    @Test
    public void sendsFeedbackThatTheListShows() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        CustomServiceActivity activity = Screens.open(CustomServiceActivity.class, new Intent());
        Screens.click(activity, R.id.rl_feedback);
        assertEquals(LookFeedBackActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        FeedBackActivity feedback = Screens.open(FeedBackActivity.class, new Intent());
        // The feedback views' ids are looked up by name at run time with getIdentifier rather than
        // through R; a missing name gives 0.
        Screens.type(feedback, feedback.getResources().getIdentifier("kf5_feed_back_content_et", "id", feedback.getPackageName()),
                "收款后一直没有到账");
        Screens.click(feedback, feedback.getResources().getIdentifier("kf5_right_text_view", "id", feedback.getPackageName()));
        assertEquals("反馈已提交", Screens.toast());

        LookFeedBackActivity list = Screens.open(LookFeedBackActivity.class, new Intent());
        // The list row shows the sent text, then two spaces and the status in brackets.
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("收款后一直没有到账  (处理中)"));
    }

    @Test
    public void opensWorkOrders() {
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        CustomServiceActivity activity = Screens.open(CustomServiceActivity.class, new Intent());
        Screens.click(activity, R.id.ll_online);
        assertEquals(ConsultingActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
