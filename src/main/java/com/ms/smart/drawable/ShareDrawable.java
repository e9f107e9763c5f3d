/*
 * Paints picture at its own size with tdcode scaled into a square near its bottom edge, and
 * reports picture's size as the intrinsic size. Alpha and colour filter go to the one shared
 * Paint, so they apply to both bitmaps.
 */
package com.ms.smart.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The share picture with the QR code laid over its lower middle.
 */
public class ShareDrawable extends Drawable {
    private final Bitmap picture;
    private final Bitmap tdcode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShareDrawable(Bitmap picture, Bitmap tdcode) {
        this.picture = picture;
        this.tdcode = tdcode;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(picture, 0, 0, paint);
        // The square's side is a third of the shorter edge, centred horizontally, with a
        // quarter-side gap below. A 900x1200 picture gives size 300, left 300, top 825 and bottom
        // 1125.
        int size = Math.min(picture.getWidth(), picture.getHeight()) / 3;
        int left = (picture.getWidth() - size) / 2;
        int top = picture.getHeight() - size - size / 4;
        canvas.drawBitmap(tdcode, null, new Rect(left, top, left + size, top + size), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return picture.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return picture.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
