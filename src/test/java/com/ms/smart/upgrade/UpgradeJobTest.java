package com.ms.smart.upgrade;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.UpgradeActivity;
import com.ms.smart.store.StoreSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From Me > 会员升级, choose a level, see its fee, pay it with a bound credit card and its CVN
 * (not a debit password), and the server raises the user; the rules it rests on: no upgrade to the
 * user's own level or below, a refused payment leaves the level, and the enterprise upgrade's form
 * wants the licence first, then with its photos uploaded goes under review. Each test leaves the
 * level where the others still find a level above it (3 of 1, 2, 3, 8).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobTest {

    private static final String CARD = "6222021234567890123";
    private static final String CREDIT_CARD = "6225881234567890";

    /** Logs in, binds a debit and a credit card once, and opens the upgrade screen from Me > 会员升级. */
    private static UpgradeActivity open() {
        MainActivity main = StoreSession.open(MainActivity.class, StoreSession.login(StoreSession.PHONE));
        for (String card : new String[]{CARD, CREDIT_CARD}) {
            UpgradeSession.call("bankCardAdd", "CREDITACTNO", card, "CREDITPHONE", StoreSession.PHONE, "CREDITNAME", "张三");
        }
        StoreSession.click(main, main.findViewById(R.id.rb_tab_user));
        StoreSession.tapText(main, main.findViewById(R.id.menuRecyclerView), "会员升级");
        return StoreSession.open(UpgradeActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static View row(UpgradeActivity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View screen(UpgradeActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String level() {
        return UpgradeSession.call("getLevelDetail").getMap().get("MERSTAR");
    }

    /** From the level list to the password (or CVN) of the card at row card, for the level at position. */
    private static View payLevel(UpgradeActivity a, int position, String name, String fee, int card) {
        StoreSession.click(a, row(a, R.id.rv, position).findViewById(R.id.layout_title));
        StoreSession.click(a, row(a, R.id.rv, position).findViewById(R.id.btn_upgrade_submit));
        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("升级" + name));
        StoreSession.tapInDialog(a, "立即支付");

        View commit = screen(a, UpgradeActivity.TAG_UPGRADE_COMMIT);
        assertEquals("￥" + fee + "元", ((TextView) commit.findViewById(R.id.tv_charge)).getText().toString());
        RecyclerView channels = commit.findViewById(R.id.recyclerview);
        StoreSession.click(a, channels.getChildAt(2)); // after the list's header: 银联快捷支付, 云闪付 (bound cards)
        RecyclerView cards = screen(a, UpgradeActivity.TAG_YLZF_ORDER).findViewById(R.id.recycleview);
        StoreSession.click(a, cards.getChildAt(card));
        return screen(a, UpgradeActivity.TAG_YLZF_SHORTCUT);
    }

    @Test
    public void payingForALevelRaisesTheUser() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); // the card list asks for them
        UpgradeActivity a = open();
        assertEquals("1", level());
        View pay = payLevel(a, 2, "钻石会员", "398.00", 1);
        StoreSession.click(a, pay.findViewById(R.id.tv_ylzf_date));
        StoreSession.tapInDialog(a, "确定");
        ((EditText) pay.findViewById(R.id.et_ylzf_pwd)).setText("123456"); // a debit password is no CVN
        StoreSession.click(a, pay.findViewById(R.id.bt_ylzf_mount));
        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("银行卡密码错误"));
        StoreSession.tapInDialog(a, "确定");
        ((EditText) pay.findViewById(R.id.et_ylzf_pwd)).setText("123");
        StoreSession.click(a, pay.findViewById(R.id.bt_ylzf_mount));

        View result = screen(a, UpgradeActivity.TAG_YLZF_RESULT);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("¥398.00"));
        assertEquals("3", level());
    }

    @Test
    public void ownOrLowerLevelIsNoUpgrade() {
        UpgradeActivity a = open();
        StoreSession.click(a, row(a, R.id.rv, 0).findViewById(R.id.btn_upgrade_submit));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("您已经是普通会员"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag(UpgradeActivity.TAG_UPGRADE_COMMIT));
    }

    @Test
    public void refusedPaymentKeepsTheLevel() {
        UpgradeActivity a = open();
        String before = level();
        View pay = payLevel(a, 3, "股东", before.equals("1") ? "1397.00" : "999.00", 0);
        ((EditText) pay.findViewById(R.id.et_ylzf_pwd)).setText("12");
        StoreSession.click(a, pay.findViewById(R.id.bt_ylzf_mount));

        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("银行卡密码错误"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag(UpgradeActivity.TAG_YLZF_RESULT));
        assertEquals(before, level());
    }

    @Test
    public void enterpriseUpgradeWantsTheLicenceFirstThenGoesUnderReview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UpgradeActivity a = open();
        StoreSession.click(a, row(a, R.id.rv, 4).findViewById(R.id.btn_upgrade_submit));
        View form = screen(a, UpgradeActivity.TAG_COMPANY_REG);
        StoreSession.click(a, form.findViewById(R.id.btn_commit));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("营业执照号不能为空"));

        ((EditText) form.findViewById(R.id.et_license_id)).setText("91110000600000000X");
        StoreSession.click(a, form.findViewById(R.id.btn_commit));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("请上传营业执照照片"));

        for (int photo : new int[]{R.id.iv_license, R.id.iv_id_front, R.id.iv_id_back, R.id.iv_door_head, R.id.iv_shop_face}) {
            AppRunner.photo(a, form.findViewById(photo));
        }
        StoreSession.click(a, form.findViewById(R.id.btn_commit));
        View done = screen(a, UpgradeActivity.TAG_COMPANY_REG_SUCCESS);
        assertTrue(AppRunner.texts(done).toString(), AppRunner.texts(done).contains("成功提交商户认证"));
        assertEquals("1", UpgradeSession.call("getLevelDetail").getMap().get("ENTERPRISESTATUS"));
    }

    /** 协议 opens the promotion agreement over https on the app's page server, which a user reaches. */
    @Test
    public void protocolOpensOnThePageServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UpgradeActivity a = open();
        StoreSession.click(a, a.findViewById(R.id.tv_protocol));
        Uri page = Uri.parse(shadowOf(a).getNextStartedActivity().getStringExtra(LoadWebviewActivity.EXTRA_LOAD_URL));
        assertEquals("https", page.getScheme());
        try (Socket server = new Socket()) {
            server.connect(new InetSocketAddress(page.getHost(), page.getPort()), 2000);
        }
    }
}
