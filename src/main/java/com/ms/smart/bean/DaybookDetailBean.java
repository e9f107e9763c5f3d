/*
 * Carries one detail record of eight strings between Android components by implementing
 * Parcelable. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is what the platform calls to rebuild
 * instances.
 */
package com.ms.smart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DaybookDetailBean implements Parcelable {
    public  String orderNo;//订单类型
    public  String time;//时间
    public  String type;//交易类型
    public  String channel;//业务类型
    public  String amount;//金额
    public  String name;//信用卡姓名
    public  String fee;//交易手续费
    public  String cardNo;//信用卡号

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in DaybookDetailBean(Parcel). If two lines
     * are swapped in only one place, values shift silently, for example channel ending up in
     * amount.
     */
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
    }

    public DaybookDetailBean() {
    }

    protected DaybookDetailBean(Parcel in) {
        this.orderNo = in.readString();
        this.time = in.readString();
        this.type = in.readString();
        this.channel = in.readString();
        this.amount = in.readString();
        this.name = in.readString();
        this.fee = in.readString();
        this.cardNo = in.readString();
    }

    public static final Creator<DaybookDetailBean> CREATOR = new Creator<DaybookDetailBean>() {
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
