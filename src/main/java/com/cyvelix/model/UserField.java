/*
 * One custom field as a name and value pair, with no accessors here.
 */
package com.cyvelix.model;

/**
 * 用户自定义字段
 */
public class UserField {
    private String name;
    private String value;
}
