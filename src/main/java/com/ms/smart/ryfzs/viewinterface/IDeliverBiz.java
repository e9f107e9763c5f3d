/*
 * Delivery request for a device number and serial; success carries no data, failure a code and
 * message, and an exception a message.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IDeliverBiz {
    void deliver(String deviceno, String devserial, OnDeliverListener onDeliverListener);

    interface OnDeliverListener {
        void onDeliverSuccess();

        void onDeliverFail(String code, String msg);

        void onDeliverException(String msg);
    }
}
