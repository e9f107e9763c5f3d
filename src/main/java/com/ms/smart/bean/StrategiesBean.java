/*
 * Holds five string fields describing one strategy entry, plus a selection flag kept only on the
 * object. All values are stored as passed in. SORT and STRATEGY_ID stay text, so comparing them as
 * numbers needs a conversion first.
 */
package com.ms.smart.bean;

public class StrategiesBean {

    private String APPNAME;
    private String SORT;
    private String STRATEGY_ID;
    private String STRATEGY_NAME;
    private String STRATEGY_NODE;
    /**
     * Defaults to false as a primitive field; the isSelect and setSelect accessors expose it as a
     * property named select.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getAPPNAME() {
        return APPNAME;
    }

    public void setAPPNAME(String APPNAME) {
        this.APPNAME = APPNAME;
    }

    public String getSORT() {
        return SORT;
    }

    public void setSORT(String SORT) {
        this.SORT = SORT;
    }

    public String getSTRATEGY_ID() {
        return STRATEGY_ID;
    }

    public void setSTRATEGY_ID(String STRATEGY_ID) {
        this.STRATEGY_ID = STRATEGY_ID;
    }

    public String getSTRATEGY_NAME() {
        return STRATEGY_NAME;
    }

    public void setSTRATEGY_NAME(String STRATEGY_NAME) {
        this.STRATEGY_NAME = STRATEGY_NAME;
    }

    public String getSTRATEGY_NODE() {
        return STRATEGY_NODE;
    }

    public void setSTRATEGY_NODE(String STRATEGY_NODE) {
        this.STRATEGY_NODE = STRATEGY_NODE;
    }
}
