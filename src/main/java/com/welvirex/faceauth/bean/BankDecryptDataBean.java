package com.welvirex.faceauth.bean;

/** Decrypted reply of a bank card recognition. */
public class BankDecryptDataBean extends ResponseBean {
    private BankInfoBean bankOcrContent;
    private int layout;

    public BankInfoBean getBankOcrContent() { return bankOcrContent; }
    public int getLayout() { return layout; }
}
