/*
 * Describes one ticket form field: its id, field name, title, type and whether it must be filled.
 * Every field uses a boxed type with a plain getter and setter, so getRequired can return null as
 * well as true or false, and unboxing that null into a boolean throws NullPointerException.
 */
package com.cyvelix.model;

/**
 * 工单字段
 */
public class TicketField {
    private Integer id;
    private String fieldName;
    private Boolean required;
    private String title;
    private String type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
