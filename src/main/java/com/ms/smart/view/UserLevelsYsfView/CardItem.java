package com.ms.smart.view.UserLevelsYsfView;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * One card: its picture's address, and optionally a QR code with the layout params that place it
 * on the picture (qrPosition is the share template's position fields).
 */
public class CardItem {
    final String imageUrl;
    final Bitmap qrCode;
    final RelativeLayout.LayoutParams qrParams;
    final String[] qrPosition;

    public CardItem(String imageUrl, Bitmap qrCode, RelativeLayout.LayoutParams qrParams, String[] qrPosition) {
        this.imageUrl = imageUrl;
        this.qrCode = qrCode;
        this.qrParams = qrParams;
        this.qrPosition = qrPosition;
    }
}
