package com.ms.smart.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.account.Screens;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.activity.EwmRequestActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.onboarding.Onboard;
import com.ms.smart.home.Home;
import com.ms.smart.ryfzs.BankSearchActivity;
import com.ms.smart.util.ZftUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan-to-apply merchant application, as an H5 page's "merchant" call opens it: the merchant's data
 * (P77023), the branch area (findOpenProvince, 199032) and branch (getSubBankInf), then the bank-card check
 * (itExistBankCardImg): an account without a card photo is asked for one; one with its card's branch and photo on
 * file goes on to the shop's data (199031, 199032, findScobusAll) and its two photos, taken with the camera and
 * uploaded, then applies (scanCodeAddMer). The page's 商家认证 call opens the authentication form after the first step,
 * which takes the shop's data and four photos and submits them (699001).
 */
@RunWith(RobolectricTestRunner.class)
public class EwmRequestJobTest {

    @Test
    public void theApplicationAsksForTheSettlementCardPhoto() throws Exception {
        EwmRequestActivity a = fromPage(StoreSession.PHONE, EwmRequestActivity.FLAG_EWM);
        assertEquals("测试银行", ((TextView) a.findViewById(R.id.tv_bank_name)).getText().toString());
        StoreSession.click(a, a.findViewById(R.id.bt_next));
        assertEquals("请先选择开户支行地区", ShadowToast.getTextOfLatestToast());

        StoreSession.click(a, a.findViewById(R.id.rl_branch_zone));
        StoreSession.tapInDialog(a, "确定");
        StoreSession.tapInDialog(a, "确定");
        assertEquals("北京市\t北京市", ((TextView) a.findViewById(R.id.tv_open_area)).getText().toString());

        StoreSession.click(a, a.findViewById(R.id.rl_branch));
        Intent search = shadowOf(a).getNextStartedActivity();
        BankSearchActivity bank = StoreSession.open(BankSearchActivity.class, search);
        RecyclerView rv = bank.findViewById(R.id.rv);
        StoreSession.click(bank, rv.getChildAt(0));
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        AppRunner.settle(a);
        assertEquals("中国工商银行北京市分行营业部", ((TextView) a.findViewById(R.id.tv_branch)).getText().toString());

        StoreSession.click(a, a.findViewById(R.id.bt_next));
        assertEquals("请上传卡号为6222020000000001的银行卡正面照",
                ((TextView) a.findViewById(R.id.tv_bank_card)).getText().toString());

        View card = a.getSupportFragmentManager().findFragmentByTag(EwmRequestActivity.TAG_BANK_INFO).getView();
        StoreSession.click(a, card.findViewById(R.id.submit));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("请把银行卡照片上传完善"));
        Onboard.card(a, "pic.jpg", "中国工商银行", "6222 0200 0000 0001");
        Onboard.shoot(a, card.findViewById(R.id.auth_submit_bank_front));
        AppRunner.settle(a);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(card.findViewById(R.id.submit).isShown());
    }

    @Test
    public void theBranchAreaTappedTwiceListsEachProvinceOnce() throws Exception {
        EwmRequestActivity a = fromPage(StoreSession.PHONE, EwmRequestActivity.FLAG_EWM);
        View zone = a.findViewById(R.id.rl_branch_zone);
        zone.performClick();
        Thread.sleep(400); // past the 300 ms in which xUtils drops a repeated tap
        zone.performClick(); // again before the provinces come
        AppRunner.settle(a);
        ListView wheel = (ListView) Onboard.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .stream().filter(v -> v instanceof ListView).findFirst().get();
        List<Object> provinces = new ArrayList<>();
        for (int i = 0; i < wheel.getCount(); i++) {
            provinces.add(wheel.getItemAtPosition(i));
        }
        assertEquals(List.of("北京市", "上海市", "广东省"), provinces);
    }

    @Test
    public void theMerchantAuthenticationIsSubmittedWithItsFourPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EwmRequestActivity a = fromPage("13800000007", EwmRequestActivity.FLAG_AUTHENTICATION);
        camera(a);
        StoreSession.click(a, a.findViewById(R.id.bt_next));
        View auth = a.getSupportFragmentManager().findFragmentByTag(EwmRequestActivity.TAG_EWMREQUEST_TOW).getView();
        StoreSession.click(a, auth.findViewById(R.id.checkBox));
        StoreSession.click(a, auth.findViewById(R.id.authinfo_bt_submit));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).containsAll(List.of("请输入店铺名称", "店铺名称", "经营地区")));

        ((EditText) auth.findViewById(R.id.et_shop_name)).setText("王五便利店");
        ((EditText) auth.findViewById(R.id.cretifition_edt_business)).setText("91110101MA0000000X");
        ((EditText) auth.findViewById(R.id.et_contact_way)).setText("13800000007");
        ((EditText) auth.findViewById(R.id.et_shop_introduction)).setText("日用百货");
        ((EditText) auth.findViewById(R.id.et_input_address)).setText("北京市东城区一号");
        StoreSession.click(a, auth.findViewById(R.id.authinfo_bt_submit));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("请选择经营地区"));

        StoreSession.click(a, auth.findViewById(R.id.rl_run_zone));
        StoreSession.tapInDialog(a, "确定");
        StoreSession.tapInDialog(a, "确定");
        assertEquals("北京市\t北京市", ((TextView) auth.findViewById(R.id.tv_open_area)).getText().toString());
        long stored = StoreSession.logged("stored /oss/");
        photo(a, auth.findViewById(R.id.cretifition_upload_business), "营业执照");
        photo(a, auth.findViewById(R.id.cretifition_upload_door), "门头");
        photo(a, auth.findViewById(R.id.cretifition_upload_store_environment), "店内环境");
        photo(a, auth.findViewById(R.id.cretifition_upload_cashier_desk), "收银台");
        assertEquals(stored + 4, StoreSession.logged("stored /oss/"));
        StoreSession.click(a, auth.findViewById(R.id.authinfo_bt_submit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAccountWithItsCardOnFileAppliesWithTheShopPhotos() throws Exception {
        // Storage allowed before the shop step asks for it (an unanswered request would take the camera's first result).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EwmRequestActivity a = fromPage("13800000007", EwmRequestActivity.FLAG_EWM);
        camera(a);
        assertEquals("中国工商银行北京市分行营业部", ((TextView) a.findViewById(R.id.tv_branch)).getText().toString());
        StoreSession.click(a, a.findViewById(R.id.bt_next));

        ((EditText) a.findViewById(R.id.et_amount)).setText("王五便利店");
        StoreSession.click(a, a.findViewById(R.id.rl_biz_zone));
        StoreSession.tapInDialog(a, "确定");
        StoreSession.tapInDialog(a, "确定");
        assertEquals("北京市\t北京市", ((TextView) a.findViewById(R.id.tv_biz_zone)).getText().toString());
        StoreSession.click(a, a.findViewById(R.id.rl_scope));
        StoreSession.tapInDialog(a, "确定");
        assertEquals("便利店", ((TextView) a.findViewById(R.id.tv_scope)).getText().toString());
        // Both steps have a bt_next; the first step's is hidden under this one.
        View shop = a.getSupportFragmentManager().findFragmentByTag(EwmRequestActivity.TAG_EWMREQUEST_TOW).getView();
        StoreSession.click(a, shop.findViewById(R.id.bt_next));
        assertEquals("需上传门头照", ShadowToast.getTextOfLatestToast());

        photo(a, shop.findViewById(R.id.cretifition_upload_door), "王五便利店 门头");
        photo(a, shop.findViewById(R.id.cretifition_upload_store_environment), "店内环境");
        StoreSession.click(a, shop.findViewById(R.id.checkBox));
        StoreSession.click(a, shop.findViewById(R.id.bt_next));
        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("申请成功"));
    }

    /** Logs in as phone; Me > 关于我们 opens a page, and the page's merchant call (of merchantType) opens the application. */
    private static EwmRequestActivity fromPage(String phone, String merchantType) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A fresh start: the tap guard's last time (static) may be a later test clock's, which would drop the taps.
        Field lastTap = ZftUtils.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1);
        MainActivity main = StoreSession.open(MainActivity.class, StoreSession.login(phone));
        StoreSession.click(main, main.findViewById(R.id.rb_tab_user));
        StoreSession.tapText(main, "关于我们");
        CxWebActivity web = StoreSession.open(CxWebActivity.class, shadowOf(main).getNextStartedActivity());
        Home.bridge(web.getWindow().getDecorView(), "jumpNativePageWithID",
                "{\"pageID\":\"merchant\",\"extras\":\"{\\\"merchantType\\\":\\\"" + merchantType + "\\\"}\"}");
        return StoreSession.open(EwmRequestActivity.class, shadowOf(web).getNextStartedActivity());
    }

    /** The phone's camera app, which takes the photos. */
    private static void camera(Activity a) throws Exception {
        // A fresh start: FileProvider keeps (static) the folders of the test that used it first.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Screens.installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");
    }

    /** Taps the photo bar, and the camera it opens takes a picture showing text. */
    private static void photo(Activity a, View bar, String text) throws Exception {
        StoreSession.click(a, bar);
        Intent camera = shadowOf(a).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Onboard.card(a, output.getPath().substring("/files/".length()), text); // the FileProvider's files-path
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        AppRunner.settle(a);
    }
}
