/*
 * Carries three strings, name, type and discribe, which are set once in the constructor and read
 * from public fields.
 */
package com.ms.smart.ryfzs.event;

public class ToMyBusinessEvent {
    public String name;
    public String type;
    public String discribe;

    public ToMyBusinessEvent(String name, String type, String discribe) {
        this.name = name;
        this.type = type;
        this.discribe = discribe;
    }
}
