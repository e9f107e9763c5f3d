/*
 * The getter names differ from the upper-case fields (getLevelid reads LEVELID). Only check has a
 * setter, and it is false until set.
 */
package com.ms.smart.bean;

/**
 * 返现政策（TRANDETAIL 一条），列表中可勾选一条
 */
public class ReturnTermphyNoBean {

    private String LEVELID;
    private String LEVELNAME;
    private boolean check;

    public String getLevelid() {
        return LEVELID;
    }

    public String getLevelname() {
        return LEVELNAME;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
