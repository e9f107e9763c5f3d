package com.ms.smart.bean;

/**
 * Holds one SCOBUS string, returned exactly as set.
 */
public class SCOBUSBean {
    private String SCOBUS;

    public String getSCOBUS() {
        return SCOBUS;
    }

    public void setSCOBUS(String SCOBUS) {
        this.SCOBUS = SCOBUS;
    }
}
