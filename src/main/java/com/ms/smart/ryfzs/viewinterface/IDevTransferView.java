/*
 * View told whether a device transfer succeeded or failed, each with a message.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IDevTransferView {

    void devTransferFail(String msg);

    void devTransferSucceed(String msg);

}
