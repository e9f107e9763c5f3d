/*
 * Holds a user's id and name; neither has an accessor here.
 */
package com.cyvelix.model;

/**
 * 即时通讯用户
 */
public class IMUser {
    private Integer id;
    private String name;
}
