/*
 * Holds a single callback that signals a finished deposit and carries no data.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IFeeDepositView extends BaseViewInterface {

    void depositSuccess();
}
