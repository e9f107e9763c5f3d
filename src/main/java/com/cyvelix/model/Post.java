/*
 * Title and content of one help-center document, readable here but with no setters.
 */
package com.cyvelix.model;

/**
 * 帮助中心文档
 */
public class Post {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
