/*
 * Has three payload shapes: an address with a title, a string map, or a jump type. Each
 * constructor fills only its own fields and leaves the rest null, so receivers must check which
 * fields are set.
 */
package com.ms.smart.event;

import java.util.Map;

/**
 * Describe: 描述   首页通道tab 点击跳转h5页面
 */

public class HomeJumpH5Event {

    public String jumpType;
    public String jumpAddress;
    public String title;
    public Map<String, String> map;

    public HomeJumpH5Event(String jumpAddress, String title) {
        super();
        this.jumpAddress = jumpAddress;
        this.title = title;
    }

    public HomeJumpH5Event(Map<String, String> map) {
        super();
        this.map = map;
    }

    public HomeJumpH5Event(String jumpType) {
        super();
        this.jumpType = jumpType;
    }
}
