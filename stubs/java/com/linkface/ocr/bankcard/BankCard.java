// Stand-in for LinkFace's BankCard scan result: the encrypted result bytes.
package com.linkface.ocr.bankcard;

public class BankCard {
    private final byte[] cardResult;

    public BankCard(byte[] cardResult) {
        this.cardResult = cardResult;
    }

    public byte[] getCardResult() {
        return cardResult;
    }
}
