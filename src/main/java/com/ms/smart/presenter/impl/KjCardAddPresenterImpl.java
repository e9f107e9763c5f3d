/*
 * Adds a quick-pay card through the card-add business object and relays the outcome to the view.
 * addCard shows the loading indicator and registers this presenter as the listener. Each of the
 * three result callbacks then hides the indicator and forwards success data, a coded error or an
 * exception message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.KjCardAddBizImpl;
import com.ms.smart.biz.inter.IKjCardAddBiz;
import com.ms.smart.presenter.inter.IKjCardAddPresenter;
import com.ms.smart.viewInterface.IKjCardAddView;

import java.util.Map;

public class KjCardAddPresenterImpl implements IKjCardAddPresenter
        ,IKjCardAddBiz.AddCardListener {
    private IKjCardAddView mKjCardAddView;
    private IKjCardAddBiz mKjCardAddBiz;

    public KjCardAddPresenterImpl(IKjCardAddView kjCardAddView) {
        mKjCardAddView = kjCardAddView;
        // The business object is created here, so each presenter owns its own instance.
        mKjCardAddBiz = new KjCardAddBizImpl();
    }

    @Override
    public void addCard(String cardNo, String phone) {
        // true is passed to both showLoading and hideLoading in this class, which keeps the calls
        // paired.
        mKjCardAddView.showLoading(true);
        mKjCardAddBiz.addCard(cardNo,phone,this);
    }

    @Override
    public void addCardSuccess(Map<String, String> map) {
        mKjCardAddView.hideLoading(true);
        mKjCardAddView.addCardSuccess(map);
    }

    @Override
    public void addCardFail(String code, String msg) {
        mKjCardAddView.hideLoading(true);
        mKjCardAddView.showError(code,msg,true);
    }

    @Override
    public void addCardException(String msg) {
        mKjCardAddView.hideLoading(true);
        mKjCardAddView.showException(msg,true);
    }
}
