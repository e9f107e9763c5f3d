/*
 * Holds one selectable row: ten string fields read and written through plain getters and setters,
 * plus a selection flag kept beside them. Nothing is validated or converted, so each field stays
 * null until its setter runs, and any text passed in is stored exactly as given. Because the class
 * is Serializable, Java serialization writes an instance as a whole, selection flag included.
 */
package com.ms.smart.bean;

import java.io.Serializable;

public class SelectToolsBean implements Serializable {

    private String ACTIVESTATUS;
    private String BINDSTATUS;
    private String ISBIND;
    private String ISTRANSFER;
    private String LEVEL_NAME;
    private String MODLE;
    private String STATUS;
    private String STRATEGY_NAME;
    private String TERMPHYNO;
    private String TRMVERARG;
    /**
     * Starts false, so a newly built instance counts as unselected until setSelect(true) is
     * called; as a primitive it can never be null, unlike the string fields.
     */
    private boolean isSelect=false;

    public String getACTIVESTATUS() {
        return ACTIVESTATUS;
    }

    public void setACTIVESTATUS(String ACTIVESTATUS) {
        this.ACTIVESTATUS = ACTIVESTATUS;
    }

    public String getBINDSTATUS() {
        return BINDSTATUS;
    }

    public void setBINDSTATUS(String BINDSTATUS) {
        this.BINDSTATUS = BINDSTATUS;
    }

    public String getISBIND() {
        return ISBIND;
    }

    public void setISBIND(String ISBIND) {
        this.ISBIND = ISBIND;
    }

    public String getISTRANSFER() {
        return ISTRANSFER;
    }

    public void setISTRANSFER(String ISTRANSFER) {
        this.ISTRANSFER = ISTRANSFER;
    }

    public String getLEVEL_NAME() {
        return LEVEL_NAME;
    }

    public void setLEVEL_NAME(String LEVEL_NAME) {
        this.LEVEL_NAME = LEVEL_NAME;
    }

    public String getMODLE() {
        return MODLE;
    }

    public void setMODLE(String MODLE) {
        this.MODLE = MODLE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSTRATEGY_NAME() {
        return STRATEGY_NAME;
    }

    public void setSTRATEGY_NAME(String STRATEGY_NAME) {
        this.STRATEGY_NAME = STRATEGY_NAME;
    }

    public String getTERMPHYNO() {
        return TERMPHYNO;
    }

    public void setTERMPHYNO(String TERMPHYNO) {
        this.TERMPHYNO = TERMPHYNO;
    }

    public String getTRMVERARG() {
        return TRMVERARG;
    }

    public void setTRMVERARG(String TRMVERARG) {
        this.TRMVERARG = TRMVERARG;
    }

    /**
     * Under JavaBeans naming this pair exposes a property called select, while the field itself is
     * named isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
