/*
 * View with a single success callback for a delivery, beyond the base view.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

public interface IDeliverView extends BaseViewInterface {

    void deliverSuccess();

}
