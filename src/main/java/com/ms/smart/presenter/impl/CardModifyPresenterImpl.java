/*
 * Runs the card modification screen: it loads the user's name and phone, loads province and city
 * lists, sends a verification code and submits the change. Every request shows loading, and its
 * callbacks hide it with the same flag. Only getInfo uses false; all other requests use true. Most
 * requests pass this presenter as listener, so several methods share each callback. Only
 * getCode(String) supplies an anonymous listener, and its view calls are the same as those of the
 * shared code callbacks.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CardModifyBizImpl;
import com.ms.smart.biz.inter.ICardModifyBiz;
import com.ms.smart.presenter.inter.ICardMofifyPresenter;
import com.ms.smart.viewInterface.ICardMofifyView;

import java.util.List;
import java.util.Map;

public class CardModifyPresenterImpl implements ICardMofifyPresenter ,ICardModifyBiz.GetInfoListener,
        ICardModifyBiz.GetProvincesListener,ICardModifyBiz.GetCitysListener,ICardModifyBiz.GetCodeListener,
        ICardModifyBiz.ModifyListener{

    private ICardMofifyView cardMofifyView;

    private ICardModifyBiz cardModifyBiz;

    public CardModifyPresenterImpl(ICardMofifyView view) {
        this.cardMofifyView = view;
        cardModifyBiz = new CardModifyBizImpl();
    }

    @Override
    public void getInfo() {
        cardMofifyView.showLoading(false);
        cardModifyBiz.getInfo(this);
    }

    @Override
    public void getProvinces() {
        cardMofifyView.showLoading(true);
        cardModifyBiz.getProvinces(this);
    }

    /**
     * provId is passed unchanged to the biz layer, and the cities arrive in onGetCitysSuccess.
     */
    @Override
    public void getCitys(String provId) {
        cardMofifyView.showLoading(true);
        cardModifyBiz.getCitys(provId,this);
    }

    /**
     * This variant takes a card id as well, and its result goes to this presenter's onGetCode
     * callbacks below.
     */
    @Override
    public void getCode(String ordCardId,String phoneNum) {
        cardMofifyView.showLoading(true);
        cardModifyBiz.getCode(ordCardId,phoneNum,this);
    }

    /**
     * This variant takes only a phone number; an anonymous listener handles its result, with the
     * same view calls as the shared onGetCode callbacks.
     */
    @Override
    public void getCode(String phoneNum) {
        cardMofifyView.showLoading(true);
        cardModifyBiz.getCode(phoneNum, new ICardModifyBiz.GetCodeListener() {
            @Override
            public void onGetCodeSuccess() {
                cardMofifyView.hideLoading(true);
                cardMofifyView.getCodeSuccess();
            }

            @Override
            public void onGetCodeFail(String error) {
                cardMofifyView.hideLoading(true);
                cardMofifyView.showError("",error,true);
            }

            @Override
            public void onGetCodeException(String errorMsg) {
                cardMofifyView.hideLoading(true);
                cardMofifyView.showException(errorMsg,true);
            }
        });
    }

    @Override
    public void mofifyCard(String ordCardId, String phoneNum,boolean isDate) {
        cardMofifyView.showLoading(true);
        // isDate picks the biz call: true sends upLoadInfo and false sends mofifyCard. Both report
        // to the same onModify callbacks, so the view cannot tell which path ran.
        if (isDate){
            cardModifyBiz.upLoadInfo(ordCardId,phoneNum,this);
        }else {
            cardModifyBiz.mofifyCard(ordCardId,phoneNum,this);
        }

    }

    @Override
    public void onGetInfoSuccess(String name,String phone) {
        // Uses false to match the showLoading(false) in getInfo.
        cardMofifyView.hideLoading(false);
        cardMofifyView.showUserInfo(name ,phone);
    }

    @Override
    public void onGetInfoFail(String error) {
        cardMofifyView.hideLoading(false);
        cardMofifyView.showError("",error,false);
    }

    @Override
    public void onGetInfoException(String errorMsg) {
        cardMofifyView.hideLoading(false);
        cardMofifyView.showException(errorMsg,false);
    }

    @Override
    public void onGetProvincesSuccess(List<Map<String, String>> proDatas) {

        cardMofifyView.hideLoading(true);

        cardMofifyView.getProvincesSuccess(proDatas);

    }

    @Override
    public void onGetProvincesFail(String error){
        cardMofifyView.hideLoading(true);
        cardMofifyView.showError("",error,true);
    }

    @Override
    public void onGetProvinceException(String errorMsg) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showException(errorMsg,true);

    }

    @Override
    public void onGetCitysSuccess(List<Map<String, String>> datas) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.getCitySuccess(datas);
    }

    @Override
    public void onGetCitysFail(String error) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showError("",error,true);
    }

    @Override
    public void onGetCitysException(String errorMsg) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showException(errorMsg,true);
    }

    /**
     * Used by getCode(String, String); the one-argument overload has its own listener.
     */
    @Override
    public void onGetCodeSuccess() {
        cardMofifyView.hideLoading(true);
        cardMofifyView.getCodeSuccess();
    }

    @Override
    public void onGetCodeFail(String error) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showError("",error,true);
    }

    @Override
    public void onGetCodeException(String errorMsg) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showException(errorMsg,true);
    }

    /**
     * A failure from either upLoadInfo or mofifyCard lands here.
     */
    @Override
    public void onModifyFail(String error) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showError("",error,true);
    }

    @Override
    public void onModifySuccess(Map<String,String> successBean) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showModifySuccess(successBean);

    }

    @Override
    public void onModifyException(String errorMsg) {
        cardMofifyView.hideLoading(true);
        cardMofifyView.showException(errorMsg,true);
    }
}
