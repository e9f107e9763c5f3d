/*
 * Carries one record of seven strings through an Android Parcel. writeToParcel and the protected
 * Parcel constructor must handle orderNo, time, type, amount, name, fee and cardNo in the same
 * order. CREATOR rebuilds objects from a Parcel and sizes arrays.
 */
package com.ms.smart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositDetailBean implements Parcelable {
    public  String orderNo;//订单类型
    public  String time;//时间

    public  String type;//交易类型

    public  String amount;//金额
    public  String name;//信用卡姓名
    public  String fee;//交易手续费

    public  String cardNo;//信用卡号

    /**
     * The public no-argument constructor leaves every field null, to be filled by hand.
     */
    public DepositDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel writes a null string and reads it back as null, so unset fields survive the round
     * trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.time);
        dest.writeString(this.type);
        dest.writeString(this.amount);
        dest.writeString(this.name);
        dest.writeString(this.fee);
        dest.writeString(this.cardNo);
    }


    protected DepositDetailBean(Parcel in) {
        this.orderNo = in.readString();
        this.time = in.readString();
        this.type = in.readString();
        this.amount = in.readString();
        this.name = in.readString();
        this.fee = in.readString();
        this.cardNo = in.readString();
    }

    public static final Creator<DepositDetailBean> CREATOR = new Creator<DepositDetailBean>() {
        @Override
        public DepositDetailBean createFromParcel(Parcel source) {
            return new DepositDetailBean(source);
        }

        @Override
        public DepositDetailBean[] newArray(int size) {
            return new DepositDetailBean[size];
        }
    };
}
