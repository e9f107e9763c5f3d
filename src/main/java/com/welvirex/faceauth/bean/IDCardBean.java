/*
 * ID card recognition request: three fields are fixed by the constructor, and serialNo is set
 * later and stays null until then.
 */
package com.welvirex.faceauth.bean;

/** Request body of a card recognition. */
public class IDCardBean {
    private final String serviceNo;
    private final String osType;
    private final String relationId;
    private String serialNo;

    public IDCardBean(String serviceNo, String osType, String relationId) {
        this.serviceNo = serviceNo;
        this.osType = osType;
        this.relationId = relationId;
    }

    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
}
