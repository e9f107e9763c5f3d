/*
 * View contract for a credit card flow: a code-sent notice and a success signal.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ICreditCardView extends BaseViewInterface {

	void getCodeSuccess();

	void creditSuccess();
}
