/*
 * Face and ID card match request: service number, OS type and relation id are fixed at
 * construction, while the request serial, name and cidNo come from setters and stay null until
 * set.
 */
package com.welvirex.faceauth.bean;

/** Request body of a face and ID card match. */
public class FaceCardMatchBean {
    private final String serviceNo;
    private final String osType;
    private final String relationId;
    private String reqSerialNo;
    private String name;
    private String cidNo;

    public FaceCardMatchBean(String serviceNo, String osType, String relationId) {
        this.serviceNo = serviceNo;
        this.osType = osType;
        this.relationId = relationId;
    }

    public void setReqSerialNo(String reqSerialNo) { this.reqSerialNo = reqSerialNo; }
    public void setName(String name) { this.name = name; }
    public void setCidNo(String cidNo) { this.cidNo = cidNo; }
}
