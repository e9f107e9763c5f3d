/*
 * Robolectric tests that drive the onboarding screens through helpers statically imported from
 * Onboard. Most tests log in with their own phone number, open an activity from an intent, act on
 * its views, and let queued work run with AppRunner.idle. They then check the visible texts,
 * toasts, dialogs, finishing state or the next started activity. Several tests reopen
 * ReportStateActivity after an action to see that the progress moved on. Photo steps grant camera
 * and storage first, then prepare an image with card and hand it to an image view with shoot.
 */
package com.ms.smart.onboarding;

import static com.ms.smart.onboarding.Onboard.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.BindDeviceActivity;
import com.ms.smart.activity.EnterpriseQueryActivity;
import com.ms.smart.activity.MerchantSettlementActivity;
import com.ms.smart.activity.QualificationSupplementActivity;
import com.ms.smart.activity.RelatedSettlementCardActivity;
import com.ms.smart.activity.ReportStateActivity;
import com.ms.smart.activity.SupplementListActivity;
import com.ms.smart.biz.impl.LoginBizImpl;
import com.ms.smart.biz.inter.ILoginBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.SharedPrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

/** The onboarding jobs: progress, settlement-card link, qualification supplement, enterprise real name, company lookup. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** The dashboard shows the five steps from realNameProgress and the current step's action opens its page. */
    @Test
    public void progressShowsStepsAndOpensTheCurrentAction() {
        // The progress rows asserted below are the ones this login is expected to show: the first
        // step is done and the current step is linking the settlement card.
        login("13800000001");
        ReportStateActivity a = open(ReportStateActivity.class, intent(ReportStateActivity.class));
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.contains("实名认证"));
        assertTrue(shown.toString(), shown.contains("已完成"));
        assertTrue(shown.toString(), shown.contains("请关联结算卡"));
        // Under Robolectric the click only records the started intent, so the test reads it from
        // the shadow instead of a running activity.
        clickText(a.getWindow().getDecorView(), "去关联");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RelatedSettlementCardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The card list comes from queryLinkSettleCard; confirming links it and the progress moves to the merchant report. */
    @Test
    public void linkingTheSettlementCardMovesProgressOn() {
        login("13800000002");
        RelatedSettlementCardActivity a = open(RelatedSettlementCardActivity.class, intent(RelatedSettlementCardActivity.class));
        assertTrue(texts(a).toString(), texts(a).contains("结算卡: 6222020000000002"));
        // Confirming takes two stages: the button queues a dialog, and idling lets it appear
        // before ShadowDialog.getLatestDialog reads it and its 确定 is clicked.
        a.findViewById(R.id.btn_affirm).performClick();
        AppRunner.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        // A successful link finishes the card page.
        assertTrue(a.isFinishing());
        // A fresh progress page is opened to read the state after the link, and the
        // merchant-report step is now current.
        ReportStateActivity progress = open(ReportStateActivity.class, intent(ReportStateActivity.class));
        assertTrue(texts(progress).toString(), texts(progress).contains("商户待报备"));
    }

    /** The merchant asked for qualifications is listed; its supplement needs the asked-for field, then is taken. */
    @Test
    public void supplementListOpensTheFormWhichChecksAndSends() {
        login("13800000004");
        SupplementListActivity list = open(SupplementListActivity.class, intent(SupplementListActivity.class));
        assertTrue(texts(list).toString(), texts(list).contains("待补资质商户"));
        clickText(list.getWindow().getDecorView(), "待补资质商户");
        Intent next = shadowOf(list).getNextStartedActivity();
        // The list row passes the merchant's id in the CUSTOMERID extra, and the form below is
        // opened with that same intent.
        assertEquals("M100004", next.getStringExtra("CUSTOMERID"));

        QualificationSupplementActivity form = open(QualificationSupplementActivity.class, next);
        // This merchant is asked for a shop name, so its row is visible and the field must be
        // filled before commit.
        View shopRow = form.findViewById(R.id.ll_shop_name);
        assertEquals(View.VISIBLE, shopRow.getVisibility());
        // Committing with the shop name empty shows a toast, and the form stays open with nothing
        // taken.
        form.findViewById(R.id.btn_commit).performClick();
        AppRunner.idle();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());

        ((TextView) form.findViewById(R.id.et_shop_name)).setText("补充后的店名");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the double-tap guard
        form.findViewById(R.id.btn_commit).performClick();
        AppRunner.idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Once the supplement is taken the merchant drops off the list, which then shows its empty
        // text.
        SupplementListActivity again = open(SupplementListActivity.class, intent(SupplementListActivity.class));
        assertTrue(texts(again).toString(), texts(again).contains("暂无数据"));
    }

    /** A retake whose card number can't be read keeps the card read and uploaded before it. */
    @Test
    public void aBlurryBankCardRetakeKeepsTheCardReadBefore() throws Exception {
        login("13800000003");
        SupplementListActivity list = open(SupplementListActivity.class, intent(SupplementListActivity.class));
        clickText(list.getWindow().getDecorView(), "待补银行卡商户");
        QualificationSupplementActivity form = open(QualificationSupplementActivity.class, shadowOf(list).getNextStartedActivity());
        grantCameraAndStorage();
        // The first shot is a readable card with both bank name and number, which is read and
        // kept.
        card(form, "bank_pic.jpg", "中国工商银行", "6222 0200 0000 0099");
        shoot(form, form.findViewById(R.id.iv_front_bank));
        // The retake's image has the bank name but no number line, so the number can't be read.
        card(form, "bank_pic.jpg", "中国工商银行");
        later();
        shoot(form, form.findViewById(R.id.iv_front_bank));
        // The unreadable retake is refused with this toast.
        assertEquals("识别照片比较模糊，请重新识别", ShadowToast.getTextOfLatestToast());
        later();
        // The commit still succeeds, which shows the earlier card's data was kept rather than
        // cleared.
        form.findViewById(R.id.btn_commit).performClick();
        AppRunner.idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The enterprise form of 13800000006 (licence read by OCR): ID card, licence and bank card
     * photographed and read, scope and areas picked; the form is submitted and goes on to bind a terminal.
     */
    @Test
    public void anEnterpriseIsRealNamedWithItsLicenceRead() throws Exception {
        // form() logs in as 13800000006 and opens the settlement form from the progress page's
        // first step.
        MerchantSettlementActivity a = SmallMicroRealNameTest.form();
        later();
        // The enterprise tab is chosen before any photo, so the enterprise views (licence,
        // iv_bank_front, et_bank_phone) are the ones used.
        a.findViewById(R.id.tv_enterprise).performClick();
        AppRunner.idle();
        grantCameraAndStorage();
        card(a, "front_pic.jpg", ID_FRONT);
        shoot(a, a.findViewById(R.id.iv_idCard_front));
        card(a, "back_pic.jpg", ID_BACK);
        shoot(a, a.findViewById(R.id.iv_idCard_back));
        // These OCR lines feed the licence read: the 名称 line fills the business name and the 营业期限
        // line gives the end date.
        card(a, "business_license_pic.jpg", "营业执照", "统一社会信用代码 91110000600000000X", "名称 北京测试餐饮管理有限公司",
                "住所 北京市东城区东直门大街1号", "成立日期 2015年06月01日", "营业期限 2015年06月01日至长期");
        shoot(a, a.findViewById(R.id.iv_business_license));
        assertEquals("北京测试餐饮管理有限公司", ((TextView) a.findViewById(R.id.et_business_name)).getText().toString());
        // A term with no end date (至长期) is shown as 2099-12-31.
        assertEquals("2099-12-31", ((TextView) a.findViewById(R.id.tv_business_end_date)).getText().toString());
        card(a, "bank_pic.jpg", "中国工商银行", "6222 0200 0000 0099");
        shoot(a, a.findViewById(R.id.iv_bank_front));
        ((TextView) a.findViewById(R.id.et_bank_phone)).setText("13800000006");
        // Each picker (scope, area and bank area) loads over several queued steps after its click,
        // so the looper is idled three times before 确定 is tapped.
        for (int id : new int[] {R.id.tv_nature, R.id.tv_area, R.id.tv_bank_area}) {
            later();
            a.findViewById(id).performClick();
            for (int i = 0; i < 3; i++) AppRunner.idle();
            confirm("确定");
        }
        later();
        a.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 3; i++) AppRunner.idle();
        // started checks that submitting starts BindDeviceActivity.
        started(a, BindDeviceActivity.class);
    }

    /** The enterprise form's company lookup: the keyword within the area gives the matching companies. */
    @Test
    public void companyLookupListsMatchingCompanies() {
        login("13800000001");
        // Location permissions are granted so the page may ask for a fix, and the assertions below
        // cover the case where no fix comes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent i = intent(EnterpriseQueryActivity.class);
        // key_name carries the search keyword into the lookup page.
        i.putExtra("key_name", "测试");
        EnterpriseQueryActivity a = open(EnterpriseQueryActivity.class, i);
        List<String> shown = texts(a);
        // No location fix: the default area (北京, the whole province) is searched.
        assertTrue(shown.toString(), shown.contains("北京测试餐饮管理有限公司"));
        // A match outside the default area is left out, so the search is bounded by area as well
        // as keyword.
        assertTrue(shown.toString(), !shown.contains("深圳市测试科技有限公司"));
    }
}
