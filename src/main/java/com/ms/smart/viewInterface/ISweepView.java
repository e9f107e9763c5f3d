package com.ms.smart.viewInterface;

/**
 * Runs a transaction screen outside BaseViewInterface: a progress state, then failure with a
 * result code and message, or success with a message.
 */
public interface ISweepView {

	/**显示进度*/
	public void showDealing();
	
	/**交易失败，显示失败提示*/
	public void dealFail(String resultCode,String message);
	
	/**交易成功，显示结果*/
	public void dealSuccess(String message);
	
}
