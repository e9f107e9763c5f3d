/*
 * A ticket's id, title and status, all read-only strings with no setters here.
 */
package com.cyvelix.model;

/**
 * 工单(意见反馈)信息
 */
public class Requester {
    private String id;
    private String title;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }
}
