/*
 * Loads a wallet page: a URL and a merchant id on success. The loading, exception and error calls
 * each carry a boolean flag that tells the implementer whether to finish or whether the user is
 * logged in.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IWalletView extends BaseViewInterface {
    void getUrlSuccess(String data,String merchantId);

    void showLoading(boolean isFinsh) ;

    void hideLoading(boolean isLogin);

    void showException(String message, boolean isLogin);

    void showError(String title, String message, boolean isFinish);
}
