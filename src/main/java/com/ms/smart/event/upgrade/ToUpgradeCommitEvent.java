/*
 * Groups an id, a charge and a name, all kept as strings exactly as passed to the constructor.
 */
package com.ms.smart.event.upgrade;

public class ToUpgradeCommitEvent {

    public String id;
    public String charge;
    public String name;

    public ToUpgradeCommitEvent(String id, String charge, String name) {
        this.id = id;
        this.charge = charge;
        this.name = name;
    }
}
