// Stand-in for LinkFace's IDCard scan result: the encrypted result bytes.
package com.linkface.ocr.idcard;

public class IDCard {
    private final byte[] cardResult;

    public IDCard(byte[] cardResult) {
        this.cardResult = cardResult;
    }

    public byte[] getCardResult() {
        return cardResult;
    }
}
