/*
 * View contract with a single callback fired when an order is cancelled.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ICancelOrderView extends BaseViewInterface {

	void cancelOrderSuccess();

}
