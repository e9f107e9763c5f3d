/*
 * Checks a bank-card picture through the biz layer. chekBankPic shows loading and registers this
 * presenter as listener. The success or failure callback then hides loading before passing the
 * result map or the error text to the view. This class defines no exception callback, so only
 * those two outcomes reach the view through it.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ChekBankBizImpl;
import com.ms.smart.biz.inter.IChekBankBiz;
import com.ms.smart.presenter.inter.IChekBankPresenter;
import com.ms.smart.viewInterface.IChekBankView;

import java.util.Map;

public class ChekBankPresenterImpl implements IChekBankPresenter,IChekBankBiz.OnChekBankListener{

    private IChekBankView chekBankView;

    private ChekBankBizImpl mChekBankBiz;

    public ChekBankPresenterImpl(IChekBankView  chekBankView) {
        this.chekBankView = chekBankView;
        mChekBankBiz = new ChekBankBizImpl();
    }

    @Override
    public void chekBankPic() {
        chekBankView.showLoading(true);
        mChekBankBiz.chekBank(this);
    }

    @Override
    public void onChekBankSuccess(Map<String,String> successBean) {
        chekBankView.hideLoading(true);
        chekBankView.chekBankSucceed(successBean);
    }

    @Override
    public void onChekBankFail(String error) {
        chekBankView.hideLoading(true);
        chekBankView.showError("",error,true);
    }
}
