/*
 * Adapts OcrBizImpl's bank OCR callbacks to BankCardIdentifyListener. A success passes on only the
 * BANKCARDNO entry of the result map, while a failure and an exception both end in
 * onBankCardIdentifyFail with no message. Every listener call is posted through
 * UIUtils.postTaskSafely.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.biz.inter.IApiGateWayBiz;
import com.ms.smart.biz.inter.IOcrBiz;
import com.ms.smart.util.UIUtils;

import java.util.Map;

/**
 * Reads the number of a bank card from its photo (Base64) through the 银行卡OCR识别 request of
 * OcrBizImpl; the listener hears on the main thread.
 */
public class ApiGateBizImpl implements IApiGateWayBiz {

    @Override
    public void bankCardIdentify(String bankNum, final BankCardIdentifyListener listener) {
        new OcrBizImpl().getOcrBankInfo(bankNum, new IOcrBiz.OnGetOcrBankListenner() {
            @Override
            public void onGetOcrBankSuccess(final Map<String, String> map) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // A result map without BANKCARDNO reaches the listener as a success with a
                        // null number.
                        listener.onBankCardIdentifySuccess(map.get("BANKCARDNO"));
                    }
                });
            }

            @Override
            public void onGetOcrBankFail(String msg) {
                fail(listener);
            }

            @Override
            public void onGetOcrBankException(String msg) {
                fail(listener);
            }
        });
    }

    /**
     * Shared by the fail and exception paths, which is why both drop their message.
     */
    private void fail(final BankCardIdentifyListener listener) {
        UIUtils.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                listener.onBankCardIdentifyFail();
            }
        });
    }
}
