/*
 * Corporate verification contract: registration lookup, bank lookup by card number, and text and
 * picture submissions that share the deposit bank, address, corporate number and phone fields.
 */
package com.ms.smart.presenter.inter;

import com.ms.smart.bean.CertificationBean;

public interface IEnterprisePresenter {

    // 查询入件登记状态
    void queryRegisterStatus(String merchantNo);
    //根据卡号查询银行信息
    void getCardInfoByCardNo(String cardNo);
    //对公实名认证文本信息提交
    void realNameMsg(CertificationBean bean, String phone, String usercode, String verifycode, String creDepoCorp, String creAddr, String corpNo, String corpPhone);
    //对公账户实名认证文本信息提交
    void realNamePic(String bankUserPhone , String verifycode, String capitalBankCardBackSideBase64, String capitalBankCardSideBase64, String creDepoCorp, String creAddr, String corpNo, String corpPhone);
}
