/*
 * Does not extend BaseViewInterface, so it declares its own methods: exit, a tip message, showing
 * or locking the phone number, and its own progress show and hide.
 */
package com.ms.smart.viewInterface;

public interface IFeedBackView {

	/**退出activity*/
	public void exit();
	
	/**提示*/
	public void showTip(String str);

	/**显示手机号*/
	public void showPhoneNumber(String phoneNumber);
	/**不能修改手机号*/
	public void unableEtPhone();
	public void showProgress();
	public void hideProgress();
}
