/*
 * Loan identity contract: uploads a file or compressed bytes tagged by type and view, and verifies
 * a card number.
 */
package com.ms.smart.presenter.inter;

import android.view.View;

import java.io.File;

public interface ILoanIdentifyPresenter {
    void ossUpload(File file, long picCurrentTime, int type, View view);
    void picUpload(byte[] compressedImage, int type, View view);
    void cardIdentify(String cardNo);
}
