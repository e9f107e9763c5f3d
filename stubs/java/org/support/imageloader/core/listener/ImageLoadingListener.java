// Stand-in for KF5's repackaged Universal-Image-Loader ImageLoadingListener.
package org.support.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import org.support.imageloader.core.assist.FailReason;

public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
