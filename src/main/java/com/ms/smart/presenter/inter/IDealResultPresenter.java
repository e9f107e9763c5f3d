package com.ms.smart.presenter.inter;

/**
 * 交易结果
 */

public interface IDealResultPresenter {
    //获取分享链接
    void getShareLink();
}
