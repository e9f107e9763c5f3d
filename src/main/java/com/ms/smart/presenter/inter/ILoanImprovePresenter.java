/*
 * Offers two ossUpload overloads, a file plus timestamp or compressed bytes plus an ImageView, and
 * a parameterless loanImprove call.
 */
package com.ms.smart.presenter.inter;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

public interface ILoanImprovePresenter {
    void ossUpload(File file, long picCurrentTime, int type, View view);
    void ossUpload(byte[] compressedImage,  int OPERATE_OSS_IMAGE,ImageView imageView);
    void loanImprove();
}
