/*
 * Declares an SMS code request and a text submission keyed by mobile.
 */
package com.ms.smart.presenter.inter;

public interface IAuthFlowCardPresenter {
    //获取短信验证码
    void getMsgCode();

    //实名认证文本信息提交
    void authTextSubmit(String mobile);

}
