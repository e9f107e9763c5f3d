/*
 * Keeps the merchant application data in one shared instance, so each step's screen can store what
 * the user entered and later screens can read it back. Values persist across screens until clear()
 * nulls them all, which is the only reset. The private constructor keeps instance the only object.
 */
package com.ms.smart.context;

/**
 * What the merchant application (扫码进件) screens collect between their steps: area, bank,
 * scope and the applicant's details. clear() starts a new application.
 */
public class NetworkContext {
    /**
     * Built when the class loads, so getInstance never returns null and all screens share this one
     * object.
     */
    private static final NetworkContext instance = new NetworkContext();
    private String opnbnknam;
    private String creditProName;
    private String creditCityName;
    private String province;
    private String city;
    private String area;
    private String address;
    private String busnam;
    private String scobus;
    private String userName;
    private String identity;
    private String bankNumber;
    private String bankName;
    private String phone;

    private NetworkContext() {
    }

    public static NetworkContext getInstance() {
        return instance;
    }

    /**
     * Nulls each of the fourteen fields. A field added to the class must also be reset here, or
     * its value would carry over into the next application.
     */
    public void clear() {
        opnbnknam = null;
        creditProName = null;
        creditCityName = null;
        province = null;
        city = null;
        area = null;
        address = null;
        busnam = null;
        scobus = null;
        userName = null;
        identity = null;
        bankNumber = null;
        bankName = null;
        phone = null;
    }

    /**
     * Every getter returns null until the matching setter runs, and again after clear().
     */
    public String getOpnbnknam() {
        return opnbnknam;
    }

    public String getCreditProName() {
        return creditProName;
    }

    public String getCreditCityName() {
        return creditCityName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getBusnam() {
        return busnam;
    }

    public String getScobus() {
        return scobus;
    }

    /**
     * Setters store the value as given, with no trimming or check, so an empty string stays
     * distinct from null.
     */
    public void setOpnbnknam(String opnbnknam) {
        this.opnbnknam = opnbnknam;
    }

    public void setCreditProName(String creditProName) {
        this.creditProName = creditProName;
    }

    public void setCreditCityName(String creditCityName) {
        this.creditCityName = creditCityName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusnam(String busnam) {
        this.busnam = busnam;
    }

    public void setScobus(String scobus) {
        this.scobus = scobus;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
