/*
 * Walks Home > 我的终端 > 绑定机具 to the device type list in MyPosActivity and checks both kinds of
 * entry. A card reader type stores its pos type and hands over to DetectDevActivity; a terminal
 * type opens the scanner. The scanner is fed a generated QR photo through a gallery pick, and
 * binding succeeds once the store's existing terminal is removed. home() turns on manifest
 * checking and logs in; the other helpers each return the next screen opened from the one given.
 */
package com.ms.smart.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.account.Screens;
import com.ms.smart.activity.DetectDevActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.activity.MerchantActivity;
import com.ms.smart.activity.MyPosActivity;
import com.ms.smart.activity.RyfMyPosActivity;
import com.ms.smart.activity.SweepActivity;
import com.ms.smart.context.DataContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home > 我的终端 > 绑定机具: the device types of 300143, a card reader's detection, a terminal bound by its scanned SN. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListJobTest {

    @Test
    public void aReaderTypeOpensItsDetection() {
        MyPosActivity pos = deviceTypes(home());
        assertTrue(StoreSession.texts(pos).toString(), StoreSession.texts(pos).contains("蓝牙刷卡器"));
        // Index 0 is the Bluetooth reader entry; tapping it sets pos type 3 and finishes the list
        // screen.
        tapType(pos, 0);
        Intent detect = shadowOf(pos).getNextStartedActivity();
        assertEquals(DetectDevActivity.class.getName(), detect.getComponent().getClassName());
        assertEquals(3, DataContext.getInstance().getPosType());
        assertTrue(pos.isFinishing());
        assertFalse(StoreSession.open(DetectDevActivity.class, detect).isFinishing());
    }

    @Test
    public void aScannedTerminalIsBoundAndListed() throws Exception {
        MainActivity main = home();
        MyPosActivity pos = deviceTypes(main);
        tapType(pos, 1);
        SweepActivity sweep = StoreSession.open(SweepActivity.class, shadowOf(pos).getNextStartedActivity());
        // A serial that differs from run to run: nanoTime 123456789012345 gives "SN89012345".
        String sn = "SN" + System.nanoTime() % 100000000L;
        // A store holds one terminal: the store's own goes first.
        scanFromAlbum(sweep, sn);
        assertEquals("该商户已绑定终端，请新增商户后绑定", ShadowToast.getTextOfLatestToast());
        TerminalsJobTest.unbind(terminals(main));

        scanFromAlbum(sweep, sn);
        // The second scan asks for confirmation; confirming closes the scanner.
        StoreSession.tapInDialog(sweep, "确定");
        assertTrue(sweep.isFinishing());

        assertTrue(StoreSession.texts(terminals(main)).contains("SN号: " + sn));
    }

    private static MainActivity home() {
        // Manifest checking makes every started intent, the gallery pick included, resolve to a
        // declared or installed activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        return StoreSession.open(MainActivity.class, StoreSession.login(StoreSession.PHONE));
    }

    /** 我的终端, then its 绑定机具: the device type list in MyPosActivity. */
    private static MyPosActivity deviceTypes(MainActivity main) {
        StoreSession.tapText(main, "我的终端");
        MyPosActivity pos = StoreSession.open(MyPosActivity.class, shadowOf(main).getNextStartedActivity());
        StoreSession.click(pos, pos.findViewById(R.id.tv_to_dev_list));
        return pos;
    }

    private static void tapType(Activity pos, int i) {
        ListView list = pos.findViewById(R.id.deviceTypeList);
        // Passes the row view, position i and id i; the list must already have laid out at least i
        // + 1 rows.
        list.performItemClick(list.getChildAt(i), i, i);
        AppRunner.settle(pos);
    }

    /** 商户管理 > 我的机具: the terminal list. */
    private static RyfMyPosActivity terminals(MainActivity main) {
        StoreSession.tapText(main, "商户管理");
        MerchantActivity merchant = StoreSession.open(MerchantActivity.class, shadowOf(main).getNextStartedActivity());
        StoreSession.tapText(merchant, "我的机具");
        return StoreSession.open(RyfMyPosActivity.class, shadowOf(merchant).getNextStartedActivity());
    }

    /** The gallery hands back a photo of the terminal's QR code, which the scan screen decodes. */
    private static void scanFromAlbum(SweepActivity sweep, String sn) throws Exception {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Installs an app for image GET_CONTENT so the album button's pick resolves under manifest
        // checking.
        Screens.installApp(pick, "gallery");
        StoreSession.click(sweep, sweep.findViewById(R.id.btn_album));
        Intent asked = shadowOf(sweep).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());

        // Encodes the serial as a 200×200 QR code; set modules become black pixels and the rest
        // white, so the scanner can decode the saved image.
        BitMatrix code = new QRCodeWriter().encode(sn, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File photo = File.createTempFile("terminal", ".png");
        ImageIO.write(image, "png", photo);
        // The gallery's answer is a file URI to the PNG, delivered by hand as the pick's result.
        shadowOf(sweep).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRunner.settle(sweep);
    }
}
