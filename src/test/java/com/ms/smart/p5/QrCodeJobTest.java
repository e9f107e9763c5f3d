package com.ms.smart.p5;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.OpenQRCodeActivity;
import com.ms.smart.activity.QrCodeOverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * S8: applying for the WeChat/Alipay merchant codes (findScobusAll; newMicroMerAuth waits for both
 * photos, whose upload the app's OssBizImpl always refuses) and the list of opened codes.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobTest {

    @Test
    public void theApplicationNeedsTheIdPhoto() {
        StoreSession.login();
        OpenQRCodeActivity a = StoreSession.open(OpenQRCodeActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_card_num)).setText("6225880000000001");
        StoreSession.click(a, a.findViewById(R.id.tv_select_time));
        StoreSession.tapInDialog(a, "确定");
        ((EditText) a.findViewById(R.id.et_phone)).setText(StoreSession.PHONE);
        StoreSession.click(a, a.findViewById(R.id.tv_select_type));
        StoreSession.tapInDialog(a, "便利店");
        assertEquals("便利店", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        StoreSession.click(a, a.findViewById(R.id.btn_sure));
        assertEquals("请上传手持身份证正面照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCodeIsListedBeforeOneIsOpened() {
        StoreSession.login();
        QrCodeOverActivity a = StoreSession.open(QrCodeOverActivity.class, new Intent().putExtra("type", "wechat"));
        assertTrue(StoreSession.texts(a).toString(), StoreSession.texts(a).contains("暂无数据"));
    }
}
