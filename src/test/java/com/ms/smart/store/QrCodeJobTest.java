/*
 * Drives the collection-code application through Robolectric in one ordered run. It first sees the
 * opened-codes list empty. It then fills OpenQRCodeActivity's form and watches it refuse a missing
 * photo and an oversized one. Finally it picks two card photos, submits, and finds both codes
 * listed. StoreSession supplies the login, screen opening, taps and gallery picks. The last list
 * check depends on the submission made earlier in the same method, so the steps cannot be
 * reordered.
 */
package com.ms.smart.store;

import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.OpenQRCodeActivity;
import com.ms.smart.activity.QrCodeOverActivity;
import com.ms.smart.onboarding.Onboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From Home's 收款码: applying for the WeChat/Alipay merchant codes (findScobusAll; both photos,
 * picked in the gallery, go up through getSignature and the signed PUT, then newMicroMerAuth) and
 * Home's 已开通收款码, the list of opened codes.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobTest {

    @Test
    public void theApplicationOpensTheCodesThatTheListShows() throws Exception {
        // With checking on, starting an activity the manifest does not declare fails, so every
        // screen this flow opens must be a declared one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = StoreSession.open(MainActivity.class, StoreSession.login(StoreSession.PHONE));
        StoreSession.tapText(main, "已开通收款码");
        // getNextStartedActivity consumes the intent the tap started. Before any application the
        // list must show the no-data text.
        QrCodeOverActivity before = StoreSession.open(QrCodeOverActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(StoreSession.texts(before).toString(), StoreSession.texts(before).contains("暂无数据"));

        StoreSession.tapText(main, "收款码");
        OpenQRCodeActivity a = StoreSession.open(OpenQRCodeActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.et_card_num)).setText("6225880000000001");
        // The selector opens a dialog whose preselected value is accepted with 确定.
        StoreSession.click(a, a.findViewById(R.id.tv_select_time));
        StoreSession.tapInDialog(a, "确定");
        ((EditText) a.findViewById(R.id.et_phone)).setText(StoreSession.PHONE);
        StoreSession.click(a, a.findViewById(R.id.tv_select_type));
        StoreSession.tapInDialog(a, "便利店");
        assertEquals("便利店", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        // With no photo chosen, submit stops at a toast asking for the hand-held ID photo, so the
        // photo check runs before any upload.
        StoreSession.click(a, a.findViewById(R.id.btn_sure));
        assertEquals("请上传手持身份证正面照片", ShadowToast.getTextOfLatestToast());

        // A photo that stays over the signed URL's 300 KB even at the lowest quality: the store refuses its PUT.
        BufferedImage noise = new BufferedImage(2800, 2800, BufferedImage.TYPE_INT_RGB);
        // The fixed seed makes the noise, and so the PNG's size, the same on every run. 2800 x
        // 2800 is 7,840,000 random pixels, which compress poorly.
        Random random = new Random(1);
        for (int y = 0; y < noise.getHeight(); y++) {
            for (int x = 0; x < noise.getWidth(); x++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        File big = new File(a.getFilesDir(), "big.png");
        ImageIO.write(noise, "png", big);
        // The upload of the oversized file is refused, and the screen reports it with the retry
        // toast.
        StoreSession.pick(a, a.findViewById(R.id.iv_shou_chi), big);
        assertEquals("上传失败，请重试", ShadowToast.getTextOfLatestToast());

        // The two picks below read hand.jpg and credit.jpg from the activity's files directory,
        // the names given here.
        Onboard.card(a, "hand.jpg", "手持身份证正面");
        Onboard.card(a, "credit.jpg", "信用卡 6225 8800 0000 0001");
        StoreSession.pick(a, a.findViewById(R.id.iv_shou_chi), new File(a.getFilesDir(), "hand.jpg"));
        StoreSession.pick(a, a.findViewById(R.id.iv_card), new File(a.getFilesDir(), "credit.jpg"));
        StoreSession.click(a, a.findViewById(R.id.btn_sure));
        // Both photos are set, so submit now reaches the success dialog instead of a toast.
        assertTrue(StoreSession.dialogTexts().toString(), StoreSession.dialogTexts().contains("您的信息已上报成功，请耐心等待审核通过"));

        StoreSession.tapText(main, "已开通收款码");
        QrCodeOverActivity list = StoreSession.open(QrCodeOverActivity.class, shadowOf(main).getNextStartedActivity());
        // After the successful submission, the reopened list must show both code types.
        assertTrue(StoreSession.texts(list).toString(), StoreSession.texts(list).containsAll(List.of("微信", "支付宝")));
    }
}
