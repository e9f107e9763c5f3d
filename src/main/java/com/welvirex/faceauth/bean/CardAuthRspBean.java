package com.welvirex.faceauth.bean;

/** Decrypted reply of an ID card check. */
public class CardAuthRspBean extends ResponseBean {
    private String result;

    public String getResult() { return result; }
}
