// Stand-in for Baidu OCR's BankCardResult.
package com.baidu.ocr.sdk.model;

public class BankCardResult extends OcrResponseResult {
    private String bankCardNumber;
    private String bankName;

    public String getBankCardNumber() { return bankCardNumber; }

    public void setBankCardNumber(String bankCardNumber) { this.bankCardNumber = bankCardNumber; }

    public String getBankName() { return bankName; }

    public void setBankName(String bankName) { this.bankName = bankName; }
}
