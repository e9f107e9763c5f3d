/*
 * Presenter entry point that starts a delivery for a device number and serial.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IDeliverPresenter {
    void deliver(String deviceno, String devserial);
}
