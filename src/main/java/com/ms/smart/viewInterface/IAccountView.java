/*
 * View contract that receives account and bank details, or a frozen-state message.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

public interface IAccountView extends BaseViewInterface {

    void showAccountInfo(String memId,String bankName, String bankAccount);

    void showFrozen(String message);
}
