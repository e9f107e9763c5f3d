package com.cyvelix.model;

/**
 * 工单信息
 */
public class Requester {
    private String title;
    private String status;
}
