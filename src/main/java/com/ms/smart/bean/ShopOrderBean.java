/*
 * Exposes order data as public fields with no accessors; price and num read as 0 until assigned.
 */
package com.ms.smart.bean;

public class ShopOrderBean {
    public String Title;
    public String desc;
    public String picUrl;//图片地址
    public float price;
    public int num;
    public String storeName;
}
