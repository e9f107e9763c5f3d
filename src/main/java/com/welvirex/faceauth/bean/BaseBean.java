package com.welvirex.faceauth.bean;

/** Fields every signed request to the OCR service carries. */
public class BaseBean {
    private String operId;
    private String insId;
    private String encrypt;
    private String sign;

    public void setOperId(String operId) { this.operId = operId; }
    public void setInsId(String insId) { this.insId = insId; }
    public void setEncrypt(String encrypt) { this.encrypt = encrypt; }
    public void setSign(String sign) { this.sign = sign; }
}
