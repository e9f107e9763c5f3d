/*
 * Submits the WeChat QR code; success carries no data, while failure and exception carry only a
 * message.
 */
package com.ms.smart.biz.inter;

public interface IWeixinScanBiz {
    void authWeixinSubmit(OnWeixinListener listener);

    interface OnWeixinListener {
        void submitWeixinSuccess();

        void submitWeixinFail(String message);

        void submitWeixinException(String message);
    }
}
