package com.cyvelix.model;

/**
 * 可由 EntityBuilder 构建的实体类型
 */
public enum ItemType {
    MESSAGESTATUS
}
