/*
 * Holds one type string, set in the constructor and read only through getType.
 */
package com.ms.smart.event;

public class AccountChangeEvent {

    private String type;
    public AccountChangeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
