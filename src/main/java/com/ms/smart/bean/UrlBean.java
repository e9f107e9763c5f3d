package com.ms.smart.bean;

/**
 * A link that InfoContext keeps under its id.
 */
public class UrlBean {
    private String id;

    public String getId() {
        return id;
    }
}
