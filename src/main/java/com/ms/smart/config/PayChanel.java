/*
 * Numbers four channel types as int constants from 0 to 3.
 */
package com.ms.smart.config;

public interface PayChanel {

    //通道类型
    int YLKJ = 0;
    int SCAN = 1;
    int MPOS = 2;
    int YLSM = 3;
}
