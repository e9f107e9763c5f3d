/*
 * Serializable record of one company from an enterprise lookup, so it can be put in an Intent or
 * Bundle extra. Every field is a plain string, apart from one selection flag. Each field has a
 * matching getter and setter with no checks.
 */
package com.ms.smart.bean;

import java.io.Serializable;

/**
 * 企业工商信息（企业查询结果的一行）
 */
public class EnterpriseBean implements Serializable {
    private String keyNo;
    private String no;
    private String name;
    private String creditCode;
    private String operName;
    private String status;
    /**
     * Start and end dates are kept as raw strings and are never parsed here.
     */
    private String startDate;
    private String endDate;
    private String address;
    /**
     * Province, city and area each come as a separate code and name. Nothing keeps a code and its
     * name in step, so a caller that changes one must set the other.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    /**
     * The flag is false until setSelect(true). Its accessors are isSelect()/setSelect(), so
     * bean-style tools see a property named select rather than isSelect.
     */
    private boolean isSelect;

    /**
     * These accessors pass values straight through, so any field read before it is set returns
     * null.
     */
    public String getKeyNo() { return keyNo; }
    public void setKeyNo(String keyNo) { this.keyNo = keyNo; }
    public String getNo() { return no; }
    public void setNo(String no) { this.no = no; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCreditCode() { return creditCode; }
    public void setCreditCode(String creditCode) { this.creditCode = creditCode; }
    public String getOperName() { return operName; }
    public void setOperName(String operName) { this.operName = operName; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getProvinceCode() { return provinceCode; }
    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
}
