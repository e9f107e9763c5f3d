/*
 * View that learns whether a basic check passed or failed.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.base.BaseViewInterface;

public interface IAddDlsView extends BaseViewInterface {

    void basicCheckSuccess();

    void basicCheckFail(String msg);

}
