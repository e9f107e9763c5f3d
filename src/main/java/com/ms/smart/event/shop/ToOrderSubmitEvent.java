package com.ms.smart.event.shop;

public class ToOrderSubmitEvent {

    public String id;
    public String url;
    public String name;
    public String desc;
    public String price;

    /** The product that the order form shows: its id, picture, name, description and price. */
    public ToOrderSubmitEvent(String id, String url, String name, String desc, String price) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.desc = desc;
        this.price = price;
    }
}
