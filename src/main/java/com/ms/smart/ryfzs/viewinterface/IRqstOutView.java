/*
 * Callbacks reporting whether a withdrawal request succeeded or failed with a message.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

/**
 * 申请提现方法回调
 */

public interface IRqstOutView extends BaseViewInterface {
    void RqstOutSucceed();
    void RqstOutFail(String msg);
}
