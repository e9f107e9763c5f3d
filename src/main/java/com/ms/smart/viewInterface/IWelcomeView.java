package com.ms.smart.viewInterface;

import java.io.File;
import java.util.Map;

/**
 * Covers app start outside BaseViewInterface. Login reports an exception, a failure with a code
 * and message, or success with a result map. A version check returns update data or a failure
 * message. The download path then reports start, progress as a total and a current count, the
 * finished File, and an update failure message.
 */
public interface IWelcomeView {

	/**登录异常提示，或网络错误提示*/
	public void loginException(String message);
	
	/**登录失败提示*/
	public void loginFail(String resultCode,String message);
	
	/**登录成功，显示页面*/
	public void loginSuccess(Map<String, String> resultData);
	
	/**版本更新提示*/
	public void showVersionSuccess(Map<String , String> versionData);
	
	/**版本更新失败错误提示*/
	public void showVersionFail(String message);

	/**下载开始*/
	public void downLoadStart();

	/**正在下载返回下载数据接口*/
	public void downLoading(long total, long current);
	
	/**下载结束*/
	public void downLoadFinished(File file);
	
	/**更新失败提示*/
	public void updateFail(String errMeage);
}
