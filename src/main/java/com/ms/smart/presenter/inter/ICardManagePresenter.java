/*
 * Bank card list and unbinding, where delBankCard also takes a list position beside the card id.
 */
package com.ms.smart.presenter.inter;

public interface ICardManagePresenter {

    //获取银行卡列表
    void getBankCards();
    //解绑银行卡
    void delBankCard(String cardId,int position);
}
