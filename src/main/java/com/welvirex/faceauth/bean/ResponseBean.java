package com.welvirex.faceauth.bean;

/** The service's reply: an encrypted body, and once decrypted, a code and a message. */
public class ResponseBean {
    private String encrypt;
    private String rspCod;
    private String rspMsg;

    public String getEncrypt() { return encrypt; }
    public String getRspCod() { return rspCod; }
    public String getRspMsg() { return rspMsg; }
}
