package com.ms.smart.bean;

/**
 * Item type of IconAdapter's unused list; the adapter shows its map rows.
 */
public class LconBean {
}
