/*
 * One ticket reply with its text, creation time, send status and attachments; only the status and
 * the attachment list have setters here.
 */
package com.cyvelix.model;

import java.util.List;

/**
 * 工单回复
 */
public class Comment {
    private String content;
    private String created;
    private MessageStatu messageStatu;
    private List<Attachment> list;

    public void setMessageStatu(MessageStatu messageStatu) {
        this.messageStatu = messageStatu;
    }

    public void setList(List<Attachment> list) {
        this.list = list;
    }
}
