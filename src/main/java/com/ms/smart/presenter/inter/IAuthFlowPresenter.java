/*
 * One void call, so the fetched flow must reach the view some other way.
 */
package com.ms.smart.presenter.inter;

public interface IAuthFlowPresenter {
    //获取认证流程
    void getAuthFlow();
}
