/*
 * Device detection callbacks for loading state, binding, signing and fatal errors; a standalone
 * interface.
 */
package com.ms.smart.viewInterface;

public interface IDetectDevView {

	void hideLoading();


	void showErrorAndExit(String fail_msg);


	void bindSuccess();

	void signSuccess();

	void showLoading(String bindData);
}
