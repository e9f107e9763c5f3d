package com.ms.smart.presenter.inter;

/**
 * 信用卡
 */

public interface ISwipePresenter {

    //检验卡号
    void swipeCheck(String creditCardNo, String amount);


}
