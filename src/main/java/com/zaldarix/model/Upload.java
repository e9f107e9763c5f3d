/*
 * Attachment record for chat uploads. type and url can be set and read back, while id, name, size
 * and created are write-only here. localPath can only be read, because this class declares no
 * setter for it.
 */
package com.zaldarix.model;

/**
 * 聊天中上传的文件
 */
public class Upload {
    private Integer id;
    private String name;
    private String type;
    private String url;
    private Integer size;
    private Integer created;
    private String localPath;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public String getLocalPath() {
        return localPath;
    }
}
