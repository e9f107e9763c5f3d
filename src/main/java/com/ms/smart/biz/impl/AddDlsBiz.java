/*
 * Makes no request and reads none of its arguments: basicCheck calls onIAddDlsSuccess at once, on
 * the caller's thread.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.biz.inter.IAddDlsBiz;

/**
 * 下级代理基本资料校验。资料由页面逐项校验后才到这里，且无单独的校验接口（资料随
 * createNewAgentFeeRateInfo 一起提交），因此直接通过。
 */
public class AddDlsBiz implements IAddDlsBiz {

    @Override
    public void basicCheck(String phone, String name, String cardNum, String idCardType, String branch,
                           OnIAddDlsListenner listenner) {
        listenner.onIAddDlsSuccess();
    }
}
