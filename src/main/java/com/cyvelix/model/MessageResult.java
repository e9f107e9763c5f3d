/*
 * Result of sending a message: errorStatus and message describe the outcome, and jsonObject
 * carries a JSON object. All three are nullable fields with a plain getter and setter each, so
 * nothing here checks or fills them.
 */
package com.cyvelix.model;

import org.json.JSONObject;

/**
 * 消息发送结果
 */
public class MessageResult {
    private Integer errorStatus;
    private String message;
    private JSONObject jsonObject;

    public Integer getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(Integer errorStatus) {
        this.errorStatus = errorStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
