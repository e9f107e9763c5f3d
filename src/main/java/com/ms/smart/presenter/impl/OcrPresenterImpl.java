/*
 * Drives OCR recognition of bank cards and identity cards. Each request turns on the view's
 * loading state with showLoading(true) and hands the image paths to a business object, passing
 * this presenter as the listener. Bank card results come back through the OnGetOcrBankListenner
 * callbacks and identity card results through the OnGetOcrIdentityListenner callbacks, and each
 * callback ends with hideLoading(true). For each card kind, the fail and exception callbacks
 * report to the same view failure method, so the view gets one failure path per card kind.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.OcrBizImpl;
import com.ms.smart.biz.impl.OcrIdentityBizImpl;
import com.ms.smart.biz.inter.IOcrBiz;
import com.ms.smart.biz.inter.IOcrIdentityBiz;
import com.ms.smart.presenter.inter.IOcrPresenter;
import com.ms.smart.viewInterface.IOcrView;

import java.util.Map;

/**
 * 通过OCR拍照获取个人信息与银行卡信息的Presenter实现类
 */

public class OcrPresenterImpl implements IOcrPresenter, IOcrBiz.OnGetOcrBankListenner,
        IOcrIdentityBiz.OnGetOcrIdentityListenner {

    private IOcrView ocrView;
    private OcrBizImpl mOcrBiz;
    /**
     * Holds the OcrIdentityBizImpl used by getOcrIdentityInfo; bank card requests go through
     * mOcrBiz.
     */
    private OcrIdentityBizImpl mOcrBankBiz;

    public OcrPresenterImpl(IOcrView view) {
        this.ocrView = view;
        this.mOcrBiz = new OcrBizImpl();
        this.mOcrBankBiz = new OcrIdentityBizImpl();
    }

    /**
     *获取Ocr扫描银行卡信息
     *@param fileStr
     */
    @Override
    public void getOcrBankInfo(String fileStr) {
        ocrView.showLoading(true);
        mOcrBiz.getOcrBankInfo(fileStr, this);
    }

    /**
     *获取Ocr扫描身份证信息
     *@param frontImagePath
     *@param backImagePath
     */
    @Override
    public void getOcrIdentityInfo(String frontImagePath, String backImagePath) {
        ocrView.showLoading(true);
        // The front and back image paths are passed in that order, and the results arrive through
        // the onGetOcrIdentity callbacks below.
        mOcrBankBiz.getOcrIdentityInfo(frontImagePath, backImagePath, this);
    }

    /**
     * 获取Ocr银行卡信息成功
     */
    @Override
    public void onGetOcrBankSuccess(Map<String, String> map) {
        ocrView.hideLoading(true);
        ocrView.getOcrBankInfoSucceed(map);
    }

    /**
     * 获取Ocr银行卡信息失败
     * @param message 失败提示信息
     */
    @Override
    public void onGetOcrBankFail(String message) {
        ocrView.hideLoading(true);
        ocrView.getOcrBankInfoFail(message);
    }

    /**
     * 获取Ocr银行卡信息Exception
     * @param message 异常提示信息
     */
    @Override
    public void onGetOcrBankException(String message) {
        ocrView.hideLoading(true);
        ocrView.getOcrBankInfoFail(message);
    }

    /**
     * 获取Ocr身份证信息成功
     */
    @Override
    public void onGetOcrIdentitySuccess(Map<String, String> map) {
        ocrView.hideLoading(true);
        ocrView.getOcrIdentityInfoSucceed(map);
    }

    /**
     * 获取Ocr身份证信息失败
     * @param message 失败提示信息
     */
    @Override
    public void onGetOcrIdentityFail(String message) {
        ocrView.hideLoading(true);
        ocrView.getOcrIdentityInfoFail(message);
    }

    /**
     * 获取Ocr身份证信息Exception
     * @param message 异常提示信息
     */
    @Override
    public void onGetOcrIdentityException(String message) {
        ocrView.hideLoading(true);
        ocrView.getOcrIdentityInfoFail(message);
    }
}
