package com.welvirex.faceauth.bean;

/** Decrypted reply of an ID card recognition. */
public class IDCardDecryptDataBean extends ResponseBean {
    private IDCardInfo idCardOcrContent;

    public IDCardInfo getIdCardOcrContent() { return idCardOcrContent; }
}
