/*
 * Has the same code and submit calls as the card variant, plus reading back the stored auth text.
 */
package com.ms.smart.presenter.inter;

public interface IAuthFlowTextPresenter {
    //获取短信验证码
    void getMsgCode();
    //认证文本信息提交
    void authTextSubmit(String mobile);
    //获取文本信息
    void getAuthInfo();
}
