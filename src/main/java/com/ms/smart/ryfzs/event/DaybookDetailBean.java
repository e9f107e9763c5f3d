/*
 * Holds one transaction record as public string fields and implements Parcelable, so the record
 * can be written to a Parcel and rebuilt from it.
 */
package com.ms.smart.ryfzs.event;

import android.os.Parcel;
import android.os.Parcelable;

public class DaybookDetailBean implements Parcelable {
    public String orderNo;
    /**
     * 支付渠道
     */
    public String channel;
    /**
     * 支付渠道类型
     */
    public String type;
    /**
     * 交易时间
     */
    public String time;
    /**
     * 交易金额
     */
    public String amount;
    /**
     * 交易姓名
     */
    public String name;
    /**
     * 手续费
     */
    public String fee;
    public String tradeType;
    /**
     * 交易卡号
     */
    public String cardNo;
    /**
     * 结算费率
     */
    public String rate;
    /**
     * 唯一标识
     */
    public String oldSerialNumber;
    /**
     * 唯一标识
     */
    public String serialNumber;
    /**
     * 执行编号
     */
    public String ImplementNumber;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.time);
        dest.writeString(this.type);
        dest.writeString(this.channel);
        dest.writeString(this.amount);
        dest.writeString(this.name);
        dest.writeString(this.fee);
        dest.writeString(this.cardNo);
        dest.writeString(this.tradeType);
        dest.writeString(this.rate);
        dest.writeString(this.oldSerialNumber);
        dest.writeString(this.serialNumber);
        dest.writeString(this.ImplementNumber);
    }

    /**
     * Empty constructor for building a record field by field; every field starts as null.
     */
    public DaybookDetailBean() {
    }

    /**
     * Each readString must line up with the matching writeString in writeToParcel; if one is
     * moved, later values quietly land in the wrong fields.
     */
    protected DaybookDetailBean(Parcel in) {
        this.orderNo = in.readString();
        this.time = in.readString();
        this.type = in.readString();
        this.channel = in.readString();
        this.amount = in.readString();
        this.name = in.readString();
        this.fee = in.readString();
        this.cardNo = in.readString();
        this.tradeType = in.readString();
        this.rate = in.readString();
        this.oldSerialNumber = in.readString();
        this.serialNumber = in.readString();
        this.ImplementNumber = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<DaybookDetailBean> CREATOR = new Parcelable.Creator<DaybookDetailBean>() {
        @Override
        public DaybookDetailBean createFromParcel(Parcel source) {
            return new DaybookDetailBean(source);
        }

        @Override
        public DaybookDetailBean[] newArray(int size) {
            return new DaybookDetailBean[size];
        }
    };
}
