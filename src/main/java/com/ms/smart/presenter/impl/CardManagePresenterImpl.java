/*
 * Lists the user's bank cards and deletes one of them. The list request uses showLoading(false)
 * and the delete request uses showLoading(true). Each callback passes that same flag to
 * hideLoading and to showError or showException, so the two requests keep their loading and error
 * styles apart. One presenter instance is the listener for both.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CardManageBizImpl;
import com.ms.smart.biz.inter.ICardManageBiz;
import com.ms.smart.presenter.inter.ICardManagePresenter;
import com.ms.smart.viewInterface.ICardManageView;

import java.util.List;
import java.util.Map;

public class CardManagePresenterImpl implements ICardManagePresenter,ICardManageBiz.OnGetCardsListenner,
        ICardManageBiz.OnDelCardListener{

    private ICardManageView receiptView;

    private ICardManageBiz receiptBiz;

    public CardManagePresenterImpl(ICardManageView receiptView) {
        this.receiptView = receiptView;
        receiptBiz = new CardManageBizImpl();
    }

    @Override
    public void getBankCards() {
        receiptView.showLoading(false);
        receiptBiz.getBankCards(this);
    }

    /**
     * The index travels through the biz call and comes back in onDelCardSuccess, so the view
     * learns which row was deleted; for example, delBankCard(id, 2) ends with deleteSuccess(2).
     */
    @Override
    public void delBankCard(String ordCardId,int index) {
        receiptView.showLoading(true);
        receiptBiz.delCard(ordCardId,index,this);

    }

    @Override
    public void onGetCardsSuccess(List<Map<String, String>> cardList) {
        receiptView.hideLoading(false);
        receiptView.refreshViewByData(cardList);
    }

    @Override
    public void onGetCardsFail(String error) {
        receiptView.hideLoading(false);
        receiptView.showError("",error,false);
    }

    @Override
    public void onGetCardsException(String errorMsg) {
        receiptView.hideLoading(false);
        receiptView.showException(errorMsg,false);
    }

    @Override
    public void onDelCardSuccess(int index) {
        receiptView.hideLoading(true);
        receiptView.deleteSuccess(index);
    }

    @Override
    public void onDelCardFail(String error) {
        receiptView.hideLoading(true);
        receiptView.showError("",error,true);
    }

    @Override
    public void onDelCardException(String errorMsg) {
        receiptView.hideLoading(true);
        receiptView.showException(errorMsg,true);
    }
}
