/*
 * View contract that receives message strings for the authentication result and for binding
 * success.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IBindDevView extends BaseViewInterface {

	void getAuthenticationResultSuccess(String message);

	void bindSuccess(String message);
}
