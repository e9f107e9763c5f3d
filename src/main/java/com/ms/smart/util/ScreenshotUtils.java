package com.ms.smart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

/**
 * Saves what a web page shows into the gallery.
 */
public class ScreenshotUtils {

    /** Draws the view as it stands into a bitmap. */
    public static Bitmap viewShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) return;
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "screenshot_" + System.currentTimeMillis(), null);
        ToastUtils.showShortToast(url != null ? "图片已保存到相册" : "保存失败");
    }
}
