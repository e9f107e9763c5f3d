/*
 * Runs a two-stage flow for a credit card screen. getCode sends a verification code for a phone
 * and card number. creditCard first verifies the entered code and, only when that check succeeds,
 * calls the credit-card business object. The presenter listens to all three business objects, so
 * their callbacks chain the stages together. The loading state, opened with the flag true, stays
 * up from the code check until the card request answers. Every failure or exception hides it and
 * shows the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CheckCodeBizImpl;
import com.ms.smart.biz.impl.CreditCardBizImpl;
import com.ms.smart.biz.impl.GetCodeBizImpl;
import com.ms.smart.biz.inter.ICheckCodeBiz;
import com.ms.smart.biz.inter.ICreditCardBiz;
import com.ms.smart.biz.inter.IGetCodeBiz;
import com.ms.smart.presenter.inter.ICreditCardPresenter;
import com.ms.smart.viewInterface.ICreditCardView;

public class CreditCardPresenterImpl implements ICreditCardPresenter,IGetCodeBiz.OnGetCodeListenner,ICheckCodeBiz.OnCheckCodeListener,ICreditCardBiz.OnCreditCardListener{
    private ICreditCardView creditCardView;
    private ICreditCardBiz creditCardBiz;
    private IGetCodeBiz getCodeBiz;
    private ICheckCodeBiz checkCodeBiz;
    /**
     * All three business objects are created together, so the chained callbacks always call back
     * into the same presenter.
     */
    public CreditCardPresenterImpl(ICreditCardView creditCardView) {
        this.creditCardView = creditCardView;
        creditCardBiz=new CreditCardBizImpl();
        getCodeBiz=new GetCodeBizImpl();
        checkCodeBiz=new CheckCodeBizImpl();
    }

    /**
     * Unlike the phone-only screen, the card number fills the second argument of getVerCode.
     */
    @Override
    public void getCode(String phone,String cardNo, String type) {
        creditCardView.showLoading(true);
        getCodeBiz.getVerCode(phone, cardNo, type, this);
    }

    /**
     * Despite its name, this method starts with the code check, and the card request itself runs
     * later from onCheckCodeSuccess.
     */
    @Override
    public void creditCard(String phone, String code) {
        creditCardView.showLoading(true);
        checkCodeBiz.checkVerCode(phone, code, this);
    }

    @Override
    public void onGetCodeSuccess() {
        creditCardView.hideLoading(true);
        creditCardView.getCodeSuccess();
    }

    @Override
    public void onGetCodeFail(String msg) {
        creditCardView.hideLoading(true);
        creditCardView.showError("",msg,true);
    }

    @Override
    public void onGetCodeException(String msg) {
        creditCardView.hideLoading(true);
        creditCardView.showException(msg,true);
    }

    /**
     * Loading is shown again instead of hidden, so the indicator stays up across both requests.
     * The card request carries no arguments and only the listener.
     */
    @Override
    public void onCheckCodeSuccess() {
        creditCardView.showLoading(true);
        creditCardBiz.creditCard(this);
    }

    @Override
    public void onCheckCodeFail(String msg) {
        creditCardView.hideLoading(true);
        creditCardView.showError("",msg,true);
    }

    @Override
    public void onCheckCodeException(String msg) {
        creditCardView.hideLoading(true);
        creditCardView.showException(msg,true);
    }

    /**
     * Only this success, the end of the chain, hides loading and tells the view the card step is
     * done.
     */
    @Override
    public void onCreditSucccess() {
        creditCardView.hideLoading(true);
        creditCardView.creditSuccess();
    }

    @Override
    public void onCreditFail(String msg) {
        creditCardView.hideLoading(true);
        creditCardView.showError("",msg,true);
    }

    @Override
    public void onCreditException(String msg) {
        creditCardView.hideLoading(true);
        creditCardView.showException(msg,true);
    }
}
