package com.welvirex.faceauth.bean;

/** A signed request with a Base64 image. */
public class BaseImageBean extends BaseBean {
    private String imgDataStr;

    public void setImgDataStr(String imgDataStr) { this.imgDataStr = imgDataStr; }
}
