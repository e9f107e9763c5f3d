/*
 * Carries one fee record of ten strings through an Android Parcel. Several fields change meaning
 * with the record kind, as noted beside them. writeToParcel and the protected Parcel constructor
 * share one field order, which differs from the declaration order.
 */
package com.ms.smart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeeDetailBean implements Parcelable {
    public  String orderNo;//订单类型
    public  String time;//时间
    public  String type;//交易类型
    public  String amount;//金额
    public  String phoneNo;//联系方式

    //    交易返佣时:返佣分类 , 分享费用时：邀请伙伴, 拍卡费用时：姓名
    public  String name;

    //    交易返佣时:伙伴返佣, 拍卡添加时：商户返佣等级 ,交易返佣时:平台交易费，
    public  String fee;//交易手续费
    //    交易返佣时  返佣伙伴等级  , 拍卡添加时: 信用卡总刷, 分享费用时:一级返佣
    public  String distributionLevel;
    //交易返佣时: 返佣比例
    public  String rank;

    //拍卡添加时: 信用卡总额, 分享费用时:二级返佣, 交易费用时: 返佣比例
    public  String rate;

    public FeeDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is orderNo, time, type, amount, name, phoneNo, distributionLevel, fee, rank, rate.
     * A new field must be added at the same position in both methods, or every later value is read
     * one slot off.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.time);
        dest.writeString(this.type);
        dest.writeString(this.amount);
        dest.writeString(this.name);
        dest.writeString(this.phoneNo);
        dest.writeString(this.distributionLevel);
        dest.writeString(this.fee);
        dest.writeString(this.rank);
        dest.writeString(this.rate);
    }


    protected FeeDetailBean(Parcel in) {
        this.orderNo = in.readString();
        this.time = in.readString();
        this.type = in.readString();
        this.amount = in.readString();
        this.name = in.readString();
        this.phoneNo = in.readString();
        this.distributionLevel = in.readString();
        this.fee = in.readString();
        this.rank = in.readString();
        this.rate = in.readString();
    }

    /**
     * CREATOR is the static hook Android uses to rebuild FeeDetailBean objects, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<FeeDetailBean> CREATOR = new Creator<FeeDetailBean>() {
        @Override
        public FeeDetailBean createFromParcel(Parcel source) {
            return new FeeDetailBean(source);
        }

        @Override
        public FeeDetailBean[] newArray(int size) {
            return new FeeDetailBean[size];
        }
    };
}
