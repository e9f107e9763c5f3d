/*
 * Actions of the scan submission screen: submit, and upload an image as bytes or as a file.
 */
package com.ms.smart.presenter.inter;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

public interface IWeixinScanPresenter {
    void weixinSubmit();

    void ossUpload(byte[] data, int code, ImageView view);

    void ossUpload(File file, long bImgSize, int picturePos, View view);
}
