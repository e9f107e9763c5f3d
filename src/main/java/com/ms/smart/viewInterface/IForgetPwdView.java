/*
 * Runs a password reset flow outside BaseViewInterface. A progress dialog can change its message
 * mid-flow, input mistakes and server or network errors have separate paths, and SMS sending and
 * new-password setting each signal success.
 */
package com.ms.smart.viewInterface;

public interface IForgetPwdView {

	/**显示progressDialog*/
	void showProgress(String msg);
	
	/**修改progressDialog提示信息*/
	void changeDialogMsg(String msg);
	
	/**隐藏progressDialog*/
	void hideProgress();

	/**输入参数错误提示*/
	void showTip(String tip);
	
	/**短信发送成功，进入下一步*/
	void showSendMsgSuccess();
	
	/**接口返回错误，或网络错误提示*/
	void showError(String message);
	
	/**显示设置新密码成功*/
	void showSetNewPwdSuccess();
	
}
