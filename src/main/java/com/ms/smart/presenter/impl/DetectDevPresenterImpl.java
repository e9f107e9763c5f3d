/*
 * Binds and signs in a detected device. bindDev and devSign show a loading message naming the
 * step, then call the detect-device business object with the presenter as listener. Each callback
 * hides loading. Success calls bindSuccess or signSuccess. Either failure calls showErrorAndExit
 * with the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DetectDevBizImpl;
import com.ms.smart.biz.inter.IDetectDevBiz;
import com.ms.smart.presenter.inter.IDetectDevPresenter;
import com.ms.smart.viewInterface.IDetectDevView;

public class DetectDevPresenterImpl implements IDetectDevPresenter,IDetectDevBiz.OnDevBindListenner,IDetectDevBiz.OnDevSignListenner{
    private IDetectDevView detectDevView;
    private   IDetectDevBiz detectDevBiz;

    public DetectDevPresenterImpl(IDetectDevView detectDevView) {
        this.detectDevView = detectDevView;
        detectDevBiz=new DetectDevBizImpl();
    }

    /**
     * The loading call here takes a text label rather than a boolean flag, and hideLoading takes
     * no argument.
     */
    @Override
    public void bindDev(String devId) {
        detectDevView.showLoading("设备绑定..");
        detectDevBiz.bindDev(devId, this);
    }

    @Override
    public void devSign() {
        detectDevView.showLoading("正在签到..");
        detectDevBiz.devSign(this);
    }

    @Override
    public void onBindSuccess() {
        detectDevView.hideLoading();
        detectDevView.bindSuccess();
    }

    /**
     * Bind and sign failures are handled the same way, through showErrorAndExit.
     */
    @Override
    public void onBindFail(String msg) {
        detectDevView.hideLoading();
        detectDevView.showErrorAndExit(msg);
    }

    @Override
    public void onDevSignSuccess() {
        detectDevView.hideLoading();
        detectDevView.signSuccess();
    }

    @Override
    public void onDevSignFail(String msg) {
        detectDevView.hideLoading();
        detectDevView.showErrorAndExit(msg);
    }
}
