/*
 * Carries a phone string and an mLogo string, assigned in constructor argument order.
 */
package com.ms.smart.event.bill;

/**
 * Describe: 描述   账单删除或者分享
 */

public class DistributionEvent {

    public String phone;
    public String mLogo;

    public DistributionEvent(String phone, String mLogo) {
        super();
        this.phone = phone;
        this.mLogo = mLogo;
    }
}
