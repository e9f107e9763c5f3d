/*
 * View contract with a single callback for a successful phone change.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IChangePhoneView extends BaseViewInterface {

	void ChangePhoneSuccess();
}
