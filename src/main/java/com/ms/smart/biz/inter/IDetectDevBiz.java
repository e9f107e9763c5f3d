/*
 * Declares device signing and binding by termphyno. Both listeners report a payload-free success
 * or a failure message, with no exception callback.
 */
package com.ms.smart.biz.inter;

public interface IDetectDevBiz {
    public void devSign(OnDevSignListenner listenner);
    public void bindDev(String termphyno,OnDevBindListenner listenner);
    public interface OnDevSignListenner {
        void onDevSignSuccess();

        void onDevSignFail(String failMsg);
    }
    public interface OnDevBindListenner{
        void onBindSuccess();
        void onBindFail(String failMsg);
    }
}
