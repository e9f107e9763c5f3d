/*
 * OCR requests over an image path, for a bank card, or for identity with a flag.
 */
package com.ms.smart.presenter.inter;

public interface IOcrPresenter {
    void getOcrBankInfo(String bankPicPath);
    void getOcrIdentityInfo(String flag, String bankPicPath);
}
