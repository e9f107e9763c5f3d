/*
 * Keeps two transaction values in one shared instance: a code string and an integer rate id that
 * reads 0 until set. reset() swaps in a fresh instance, so callers must call getInstance() again
 * afterwards.
 */
package com.ms.smart.context;

/**
 *交易辅助参数
 */
public class ChannelContext {
    private static ChannelContext ourInstance = new ChannelContext();
    private String trancode;
    private int rateId;
    public static ChannelContext getInstance() {
        return ourInstance;
    }

    private ChannelContext() {
    }

    public String getTrancode() {
        return trancode;
    }

    public void setTrancode(String trancode) {
        this.trancode = trancode;
    }

    public int getRateId() {
        return rateId;
    }

    public void setRateId(int rateId) {
        this.rateId = rateId;
    }

    public void reset() {
        ourInstance = new ChannelContext();
    }
}
