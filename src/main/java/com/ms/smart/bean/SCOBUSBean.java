/*
 * Holds one entry as two strings, plus a select flag that starts false and can be toggled through
 * setSelect.
 */
package com.ms.smart.bean;

/**
 * One business scope (SCOBUS) with its merchant type (MERTYP).
 */
public class SCOBUSBean {
    private String SCOBUS;
    private String MERTYP;
    private boolean select;

    public String getSCOBUS() {
        return SCOBUS;
    }

    public void setSCOBUS(String SCOBUS) {
        this.SCOBUS = SCOBUS;
    }

    /**
     * There is no setter for MERTYP, so only SCOBUS and select can be changed through methods.
     */
    public String getMERTYP() {
        return MERTYP;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
