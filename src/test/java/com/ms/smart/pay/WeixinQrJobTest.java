/*
 * Checks that the payee-QR screen shows rl_view while nothing is stored, then builds a 300 by 300
 * PNG of a QR code with ZXing in the app's files directory. Tapping ll_scan starts a picker, and
 * the test answers it with the file's Uri. It then reopens the screen and expects rl_view gone.
 */
package com.ms.smart.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.UserWeixinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The WeChat payee QR screen asks the server (qrcodeQuery); with none stored it offers the upload.
 * A picked picture with a QR code is read, uploaded and sent (qrcodeUpload), so the screen then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeixinQrJobTest {

    @Test
    public void aPickedQrCodeIsUploadedAndStored() throws Exception {
        PaySession.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserWeixinActivity a = PaySession.open(UserWeixinActivity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_view).getVisibility());

        BitMatrix code = new QRCodeWriter().encode("wxp://f2f0PayeeCode01", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Each module of the matrix becomes one black or white pixel; ZXing's get takes x before
        // y, as setRGB does.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File picture = new File(a.getFilesDir(), "weixin.png");
        ImageIO.write(image, "png", picture);
        PaySession.click(a, a.findViewById(R.id.ll_scan));
        // The picker's intent is handed back to the activity with RESULT_OK and the picture's file
        // Uri, as if a user had picked it.
        Intent documents = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(documents, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Settling lets the code be read and uploaded before the screen opens again.
        AppRunner.settle(a);

        UserWeixinActivity again = PaySession.open(UserWeixinActivity.class, new Intent());
        // A fresh activity shows that the code is now stored on the server, not just held by the
        // first screen.
        assertEquals(View.GONE, again.findViewById(R.id.rl_view).getVisibility());
    }
}
