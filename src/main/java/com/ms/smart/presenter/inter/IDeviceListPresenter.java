/*
 * Single parameterless request for the device list, returning nothing.
 */
package com.ms.smart.presenter.inter;

public interface IDeviceListPresenter {
    void getDeviceList();
}
