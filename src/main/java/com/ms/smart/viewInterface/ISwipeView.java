package com.ms.smart.viewInterface;

/**
 * Checks before a card swipe: a loading dialog with a message, hide, an error for bad input or bad
 * state, and checkSuccess once swiping may start.
 */
public interface ISwipeView {

	/**显示进度对话框*/
	public void showLoading(String msg);
	
	/**隐藏进度对话框*/
	public void hideLoading();
	
	/**输入参数、状态错误提示*/
	public void showError(String message);
	
	/**验证通过，可以刷卡*/
	public void checkSuccess();
	
}
