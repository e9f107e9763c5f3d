/*
 * Agent record filled through setters. No getters are declared, so this class never hands back id,
 * name, displayName or status.
 */
package com.zaldarix.model;

/**
 * 客服坐席
 */
public class Agent {
    private Integer id;
    private String name;
    private String displayName;
    private String status;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
