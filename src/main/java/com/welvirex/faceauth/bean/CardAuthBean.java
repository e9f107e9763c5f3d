/*
 * Holds the fields of an ID card check request: serial number, check type, ID number, image, name,
 * and the start and end of validity. Each field has its own setter, none is read back in this
 * class, and any field left unset stays null.
 */
package com.welvirex.faceauth.bean;

/** Request body of an ID card check. */
public class CardAuthBean {
    private String serialNo;
    private String authType;
    private String idNumber;
    private String imgData;
    private String name;
    private String validEnd;
    private String validFrom;

    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    public void setAuthType(String authType) { this.authType = authType; }
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
    public void setImgData(String imgData) { this.imgData = imgData; }
    public void setName(String name) { this.name = name; }
    public void setValidEnd(String validEnd) { this.validEnd = validEnd; }
    public void setValidFrom(String validFrom) { this.validFrom = validFrom; }
}
