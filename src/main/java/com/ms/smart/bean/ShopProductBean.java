/*
 * Three public String fields; amount is text, not a number, so readers must parse it themselves.
 */
package com.ms.smart.bean;

public class ShopProductBean {
    public String desc;
    public String amount;
    public String picUrl;
}
