/*
 * Opens online service from the Me tab and puts a 64×64 bitmap into the QR image view in place of
 * the downloaded picture. It grants the storage permissions and taps save, then waits for the
 * image file named after the logged-in phone to appear with content.
 */
package com.ms.smart.home;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.OnlineContractActivity;
import com.ms.smart.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me > online service shows the service QR code and saves it to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {

    @Test
    public void showsAndSavesServiceQrCode() {
        MainActivity main = Home.main();
        Screens.click(main, R.id.rb_tab_user);
        Screens.click(main, R.id.rlReqSevice);
        OnlineContractActivity service = Screens.open(OnlineContractActivity.class, Screens.nextStarted());
        assertTrue(Screens.texts(service).toString(), Screens.texts(service).contains("在线客服"));

        // the QR picture as it arrives from its address
        ((ImageView) service.findViewById(R.id.ivCode)).setImageDrawable(new BitmapDrawable(service.getResources(),
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        // The storage permissions are granted before the tap, so saving goes ahead instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(service, R.id.ivKeep);
        // The file name is built from the logged-in phone: IMG_HFT followed by Screens.PHONE and
        // .jpg, under HftApp in the documents directory.
        java.io.File saved = new java.io.File(service.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS),
                "HftApp/IMG_HFT" + Screens.PHONE + ".jpg");
        // The save can finish after the click returns, so the looper is idled up to 20 times until
        // the file exists. The assertion then requires content, not just a created file.
        for (int i = 0; i < 20 && !saved.exists(); i++) Screens.idle();
        assertTrue(saved + " not written", saved.length() > 0);
    }
}
