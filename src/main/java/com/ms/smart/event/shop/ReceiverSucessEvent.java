/*
 * Bundles the receiver's name, phone number and address with a message string, each copied
 * straight from the constructor arguments without any checks.
 */
package com.ms.smart.event.shop;

/**
 * 收货人信息设置成功
 */
public class ReceiverSucessEvent {

    public String name;
    public String phoneno;
    public String addr;
    public String msg;

    public ReceiverSucessEvent(String name, String phoneno, String addr, String msg) {
        this.name = name;
        this.phoneno = phoneno;
        this.addr = addr;
        this.msg = msg;
    }
}
