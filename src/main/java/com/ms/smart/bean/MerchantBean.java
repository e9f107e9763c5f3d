/*
 * Holds one member level's display data: an icon resource id, a description, an id and two
 * counters. Three static arrays list the four levels side by side.
 */
package com.ms.smart.bean;

import com.ms.smart.R;

public class MerchantBean {

    private int icon_level;
    private String desc_level;
    private int id;
    /**
     * Both counters start at 0 until set.
     */
    private int numSencend = 0;
    private int numThird = 0;

    /**
     * DESC, ICONS and IDS line up by index, so index 3 pairs 企业会员 with icon_merchant_v4 and id 9.
     * Changing one array means changing all three the same way.
     */
    public static final String[] DESC = {"普通会员", "黄金会员", "砖石会员", "企业会员"};
    public static final int[] ICONS = {R.drawable.icon_merchant_v1, R.drawable.icon_merchant_v2, R.drawable.icon_merchant_v3, R.drawable.icon_merchant_v4};
    public static final int[] IDS = {0, 1, 2, 9};

    public int getIcon_level() {
        return icon_level;
    }

    public void setIcon_level(int icon_level) {
        this.icon_level = icon_level;
    }

    public String getDesc_level() {
        return desc_level;
    }

    public void setDesc_level(String desc_level) {
        this.desc_level = desc_level;
    }

    public int getNumSencend() {
        return numSencend;
    }

    public void setNumSencend(int numSencend) {
        this.numSencend = numSencend;
    }

    public int getNumThird() {
        return numThird;
    }

    public void setNumThird(int numThird) {
        this.numThird = numThird;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
