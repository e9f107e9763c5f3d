/*
 * Card change contract in which getCode is overloaded with and without a card phone, and
 * mofifyCard's boolean marks the SMS path.
 */
package com.ms.smart.presenter.inter;

public interface ICardMofifyPresenter {
    void getInfo();
    void getProvinces();
    void getCitys(String provinceId);
    void getCode(String cardNo);
    void getCode(String cardNo,String cardPhone);
    void mofifyCard(String cardNo,String code,boolean isSmsUpdate);
}
