// Stand-in for Baidu OCR's IDCardParams: direction detection and image quality are accepted and not used.
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public String getIdCardSide() { return idCardSide; }

    public void setIdCardSide(String idCardSide) { this.idCardSide = idCardSide; }

    public boolean isDetectDirection() { return detectDirection; }

    public boolean getDetectDirection() { return detectDirection; }

    public void setDetectDirection(boolean detectDirection) { this.detectDirection = detectDirection; }

    public int getImageQuality() { return imageQuality; }

    public void setImageQuality(int imageQuality) { this.imageQuality = imageQuality; }
}
