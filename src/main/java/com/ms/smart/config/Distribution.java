package com.ms.smart.config;

/**
 * 分销常量类
 */

public interface Distribution {

    /**
     * LEVEL_TWO and LEVEL_THREE share values with LEVEL_RYF_TWO and LEVEL_RYF_THREE, so a bare
     * number cannot tell the two sets apart.
     */
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;


    int LEVEL_RYF_ZERO = 0;//普通会员
    int LEVEL_RYF_ONE = 1;//VIP
    int LEVEL_RYF_TWO = 2;//钻石VIP
    int LEVEL_RYF_THREE = 3;// 至尊VIP
}
