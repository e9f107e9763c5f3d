/*
 * Carries one public name string, stored as passed in.
 */
package com.ms.smart.event;

/**
 * 描述:支行选中事件
 */

public class BranchSelectedEvent {

    public String name;

    public BranchSelectedEvent(String name) {
        this.name = name;
    }
}
