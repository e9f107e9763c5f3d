package com.welvirex.faceauth.bean;

/** A recognised ID card side. */
public class IDCardInfo {
    private String name;
    private String idCardNo;

    public String getName() { return name; }
    public String getIdCardNo() { return idCardNo; }
}
