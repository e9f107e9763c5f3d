/*
 * Signals two steps of registration: the message code was fetched, then registration succeeded.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IRegistterView extends BaseViewInterface {

    void showGetMsgSuccess();

    void showRegistSuccess();
}
