package com.ms.smart.event.auth;

/**
 * Describe: 描述    身份证照片示例
 */

public class GoPicEgs {

    /**
     * Empty event; it sends no image or example data along.
     */
    public GoPicEgs() {
        super();
    }
}
