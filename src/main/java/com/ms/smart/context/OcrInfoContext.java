/*
 * Shares OCR results between screens through one instance created when the class loads; each field
 * is null until set.
 */
package com.ms.smart.context;

/**
 * 实名认证时 OCR 识别出的姓名、身份证号和银行卡信息，随认证资料一起提交。
 */
public class OcrInfoContext {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final OcrInfoContext ourInstance = new OcrInfoContext();

    private String name;
    private String idCode;
    private String bankName;
    private String cardNumber;

    public static OcrInfoContext getInstance() {
        return ourInstance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
