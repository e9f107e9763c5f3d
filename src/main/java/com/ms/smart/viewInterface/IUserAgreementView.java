/*
 * Delivers the user agreement text as one string.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IUserAgreementView extends BaseViewInterface {
    void onUserAgreementSuccess(String content);
}
