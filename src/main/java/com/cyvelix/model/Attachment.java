/*
 * Holds the name and url of one attachment; both are private and have no accessors here.
 */
package com.cyvelix.model;

/**
 * 工单附件
 */
public class Attachment {
    private String name;
    private String url;

}
