package com.ms.smart.viewInterface;

/**
 * Runs a link check outside BaseViewInterface: progress show and hide, success with an image URL
 * and a result string, and separate paths for a failure message and an unusable link.
 */
public interface IUrlCheckView {

	/**显示progressDialog*/
	public void showProgress();
	
	/**隐藏progressDialog*/
	public void hideProgress();
	
	/**检测通过*/
	public void checkSuccess(String imageUrl,String checkResult);
	
	/**检测返回错误信息*/
	public void checkFail(String message);
	
	/**链接不可用*/
	public void checkException(String message);
	
}
