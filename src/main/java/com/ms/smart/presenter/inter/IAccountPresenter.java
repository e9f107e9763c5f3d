/*
 * One parameterless void request, so its inputs and results pass outside this call.
 */
package com.ms.smart.presenter.inter;

public interface IAccountPresenter {
    //获取消费记录界面数据
    void getAccountInfo();
}
