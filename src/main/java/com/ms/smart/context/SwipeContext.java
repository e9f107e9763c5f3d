/*
 * Keeps the state of a card-payment swipe in one process-wide instance. That state is device,
 * channel and terminal info, card and track data, PIN and MAC material, key values, the amount,
 * order numbers and a signature image string. Device callbacks and screens write fields through
 * setters, and later payment steps read them back through getInstance. clear resets the
 * per-transaction fields while leaving device, channel and key data in place, so a new transaction
 * can start on the same device. This class has no reset, so the instance and its untouched fields
 * last as long as the process.
 */
package com.ms.smart.context;

public class SwipeContext {

    /**
     * Eager and never replaced anywhere in this class.
     */
    private static SwipeContext ourInstance = new SwipeContext();

    private String dealType;

    /**
     * Starts at 0 and changes only through setPosSize.
     */
    private int posSize = 0;

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public int getPosSize() {
        return posSize;
    }

    public void setPosSize(int posSize) {
        this.posSize = posSize;
    }

    public static SwipeContext getInstance() {
        return ourInstance;
    }

    private SwipeContext() {
    }

    /**
     * The mackeyValue, pinKeyValue and desKeyValue fields are separate from the macKey, pinKey and
     * desKey fields declared further down; setting one of a pair leaves the other as it was.
     */
    private String mackeyValue;

    public String getPinKeyValue() {
        return pinKeyValue;
    }

    public void setPinKeyValue(String pinKeyValue) {
        this.pinKeyValue = pinKeyValue;
    }

    public String getMackeyValue() {
        return mackeyValue;
    }

    public void setMackeyValue(String mackeyValue) {
        this.mackeyValue = mackeyValue;
    }

    public String getDesKeyValue() {
        return desKeyValue;
    }

    public void setDesKeyValue(String desKeyValue) {
        this.desKeyValue = desKeyValue;
    }

    private String pinKeyValue;

    private String desKeyValue;

    private String posBlueName;


    public void setPosBlueName(String posBlueName) {
        this.posBlueName = posBlueName;
    }

    public String getPosBlueName() {
        return posBlueName;
    }


    /**
     * Resets nine fields: eight strings become empty strings rather than null, and amount becomes
     * 0, so later reads return empty values instead of null. Left untouched are track, swipeType,
     * randomNumber, icCardData, macData, the three key fields, shopOrderID and mCseqno. So are the
     * three key-value fields, posSize, channelType, devID, trmtyp, interfacetype and posBlueName.
     */
    public void clear() {
        setOrderNo("");
        setAmount(0);
        setSignPicStr("");
        setCardNo("");
        setCarsnq("");
        setPsamCard("");
        setPinStr("");
        setDealType("");
        setPinData("");
    }

    /**
     * Reads as -1 until setChannelType runs.
     */
    private int channelType = -1;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    private String devID;

    public String getDevID() {
        return devID;
    }

    public void setDevID(String devID) {
        this.devID = devID;
    }

    private String trmtyp;

    public String getTrmtyp() {
        return trmtyp;
    }

    public void setTrmtyp(String trmtyp) {
        this.trmtyp = trmtyp;
    }

    public void setTrmtyp() {
    }

    private String interfacetype;

    public String getInterfacetype() {
        return interfacetype;
    }

    public void setInterfacetype(String interfacetype) {
        this.interfacetype = interfacetype;
    }

    private String mCseqno;
    private String orderNo;
    private int swipeType;
    private String track;
    private String cardNo;
    /**
     * Stored as a long with no unit or range check; clear puts it back to 0.
     */
    private long amount = 0;
    private String psamCard;
    private String randomNumber;
    private String carsnq;


    private String icCardData;
    private String pinData;
    private String pinStr;
    private String macData;
    private String pinKey;
    private String desKey;
    private String macKey;
    private String signPicStr;
    private String shopOrderID;

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }


    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPsamCard() {
        return psamCard;
    }


    public void setPsamCard(String psamCard) {
        this.psamCard = psamCard;
    }


    public String getRandomNumber() {
        return randomNumber;
    }


    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }


    public long getAmount() {
        return amount;
    }



    public void setAmount(long amount) {
        this.amount = amount;
    }


    public String getCarsnq() {
        return carsnq;
    }


    public void setCarsnq(String carsnq) {
        this.carsnq = carsnq;
    }


    public String getIcCardData() {
        return icCardData;
    }


    public void setIcCardData(String icCardData) {
        this.icCardData = icCardData;
    }


    public String getPinData() {
        return pinData;
    }


    public void setPinData(String pinData) {
        this.pinData = pinData;
    }


    public String getPinStr() {
        return pinStr;
    }


    public void setPinStr(String pinStr) {
        this.pinStr = pinStr;
    }


    public String getMacData() {
        return macData;
    }


    public void setMacData(String macData) {
        this.macData = macData;
    }


    public String getPinKey() {
        return pinKey;
    }


    public void setPinKey(String pinKey) {
        this.pinKey = pinKey;
    }


    public String getDesKey() {
        return desKey;
    }


    public void setDesKey(String desKey) {
        this.desKey = desKey;
    }


    public String getMacKey() {
        return macKey;
    }


    public void setMacKey(String macKey) {
        this.macKey = macKey;
    }


    public String getSignPicStr() {
        return signPicStr;
    }


    public void setSignPicStr(String signPicStr) {
        this.signPicStr = signPicStr;
    }


    public String getShopOrderID() {
        return shopOrderID;
    }

    public void setShopOrderID(String shopOrderID) {
        this.shopOrderID = shopOrderID;
    }


    public int getSwipeType() {
        return swipeType;
    }


    public void setSwipeType(int swipeType) {
        this.swipeType = swipeType;
    }

    /**
     * Stores into mCseqno; the accessor names drop the m prefix.
     */
    public void setCseqno(String mCseqno) {
        this.mCseqno = mCseqno;
    }

    public String getCseqno() {
        return mCseqno;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;

    }

    public String getOrderNo() {
        return orderNo;

    }

}
