/*
 * Event that carries a description, id and status in public fields that stay writable after
 * construction.
 */
package com.ms.smart.event.merchant;

public class ToSuperMemberEvent {
    public String desc;
    public String id;
    public String status;

    public ToSuperMemberEvent(String desc, String id, String status) {
        this.desc = desc;
        this.id = id;
        this.status = status;
    }
}
