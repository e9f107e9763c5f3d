/*
 * Presenter contract with one request method that takes twelve strings, among them login,
 * merchant, agent, device, operator and session values.
 */
package com.ms.smart.presenter.inter;

public interface IDlsDevListPresenter {

    void getDlsDevList(String loginName, String merchantNo, String agentNo,
                       String posType, String devNo, String agentModes,
                       String isReal, String date, String mac,
                       String operator, String operatorPwd, String sessionId);
}
