/*
 * Authentication text contract covering submission, status updates, registration lookup, code
 * requests, and province and city lookups.
 */
package com.ms.smart.presenter.inter;

public interface IAuth1Presenter {
    //收款认证文本信息提交
    void authTextSubmit();
    //修改状态
    void submitStatus(String status);
    //获取认证信息
    void getAuthInfo();
    //查询入件登记状态
    void queryRegisterStatus(String merchantNo);
    //获取短信验证码。
    void getMsgCode(boolean isVoice, String backUrl);
    //获取省份信息。
    void getProvinces();
    //获取城市信息。
    void getCitys(String provinceId);

}
