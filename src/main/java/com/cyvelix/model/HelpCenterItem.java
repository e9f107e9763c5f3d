package com.cyvelix.model;

/**
 * 帮助中心条目(分类、论坛或文档): key 为 id, value 为标题
 */
public class HelpCenterItem {
    private String id;
    private String title;

    public String getKey() {
        return id;
    }

    public String getValue() {
        return title;
    }
}
