/*
 * Runs a login flow outside BaseViewInterface: progress show and hide, success with a user info
 * map, failure with a description, and a separate path for exceptions or network errors.
 */
package com.ms.smart.viewInterface;

import java.util.Map;

public interface ILoginView {

	/**显示progressDialog*/
	void showProgress();
	
	/**隐藏progressDialog*/
	void hideProgress();
	
	/**登录成功*/
	void showLoginSuccess(Map<String, String> userInfo);
	
	/**登录失败*/
	void showLoginFail(String resultDes);
	
	/**接口返回错误，或网络错误提示*/
	void showException(String message);
	
	
	
}
