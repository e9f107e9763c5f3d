/*
 * Chat message record. Setters cover every field, yet only role, type and upload have getters. The
 * type string and the messageType enum are stored separately, as are uploadId and the upload
 * object, so nothing here keeps either pair in agreement.
 */
package com.zaldarix.model;

/**
 * 聊天消息
 */
public class IMMessage {
    private Integer chatId;
    private Long created;
    private Integer id;
    private String message;
    private String name;
    private boolean read;
    private String role;
    private String type;
    private Integer userId;
    /**
     * status, read and com are primitives, so when unset they read as 0 and false. The boxed
     * fields, such as chatId and created, stay null instead.
     */
    private int status;
    private String value;
    private boolean com;
    private Integer uploadId;
    private Upload upload;
    private MessageType messageType;

    public void setChatId(Integer chatId) {
        this.chatId = chatId;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCom(boolean com) {
        this.com = com;
    }

    public void setUploadId(Integer uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * Returns whatever setUpload last stored, or null if it was never called.
     */
    public Upload getUpload() {
        return upload;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }
}
