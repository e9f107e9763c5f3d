/*
 * Keeps device type, device state and a start/end pair of terminal serial values in one eagerly
 * created instance reached through getInstance(). clear() blanks all four fields in place and
 * keeps the same instance.
 */
package com.ms.smart.context;

public class DevTypeStateContext {
    private static DevTypeStateContext ourInstance = new DevTypeStateContext();


    //设备状态
    private String devState;

    public String getTermphynostart() {
        return termphynostart;
    }

    public void setTermphynostart(String termphynostart) {
        this.termphynostart = termphynostart;
    }

    public String getTermphynoend() {
        return termphynoend;
    }

    public void setTermphynoend(String termphynoend) {
        this.termphynoend = termphynoend;
    }

    //医流刷新SN
    private String termphynostart;
    private String termphynoend;


    private String devType;

    public String getDevState() {
        return devState;
    }

    public void setDevState(String devState) {
        this.devState = devState;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public static DevTypeStateContext getInstance() {
        return ourInstance;
    }

    /**
     * Sets each field to "" instead of null, so getters return non-null strings after clearing;
     * before any setter or clear() call they return null.
     */
    public void clear() {
        devState = "";
        devType = "";
        termphynostart = "";
        termphynoend = "";
    }
}
