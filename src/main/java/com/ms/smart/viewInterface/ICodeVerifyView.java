/*
 * View contract for code verification: a message-sent notice, then a signal to move on.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface ICodeVerifyView extends BaseViewInterface {

    void showSendMsgSuccess();

    void toNext();
}
