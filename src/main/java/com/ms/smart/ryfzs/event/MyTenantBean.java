/*
 * Holds one record of seventeen public string fields and implements Parcelable, so the object can
 * be written to a Parcel and rebuilt with every field restored.
 */
package com.ms.smart.ryfzs.event;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTenantBean implements Parcelable {
    public String name;
    public String actno;
    public String orderNo;
    public String mertyp;
    public String status;
    public String merphonenumber;
    public String applydat;
    public String priorityRate;
    public String address;
    public String tactics;
    public String level;
    public String actnam;
    public String opnbnk;
    public String legalperson;
    public String corporateidentity;
    public String agentid;
    public String indregbam;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.orderNo);
        dest.writeString(this.mertyp);
        dest.writeString(this.status);
        dest.writeString(this.merphonenumber);
        dest.writeString(this.applydat);
        dest.writeString(this.priorityRate);
        dest.writeString(this.address);
        dest.writeString(this.tactics);
        dest.writeString(this.level);
        dest.writeString(this.actnam);
        dest.writeString(this.opnbnk);
        dest.writeString(this.actno);
        dest.writeString(this.legalperson);
        dest.writeString(this.corporateidentity);
        dest.writeString(this.agentid);
        dest.writeString(this.indregbam);
    }

    /**
     * No-argument constructor that leaves every field null until it is set.
     */
    public MyTenantBean() {
    }

    /**
     * Reads the seventeen strings back in the exact order writeToParcel wrote them; null fields
     * come back as null, because Parcel's writeString and readString both accept null.
     */
    protected MyTenantBean(Parcel in) {
        this.name = in.readString();
        this.orderNo = in.readString();
        this.mertyp = in.readString();
        this.status = in.readString();
        this.merphonenumber = in.readString();
        this.applydat = in.readString();
        this.priorityRate = in.readString();
        this.address = in.readString();
        this.tactics = in.readString();
        this.level = in.readString();
        this.actnam = in.readString();
        this.opnbnk = in.readString();
        this.actno = in.readString();
        this.legalperson = in.readString();
        this.corporateidentity = in.readString();
        this.agentid = in.readString();
        this.indregbam = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild a MyTenantBean from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<MyTenantBean> CREATOR = new Parcelable.Creator<MyTenantBean>() {
        @Override
        public MyTenantBean createFromParcel(Parcel source) {
            return new MyTenantBean(source);
        }

        @Override
        public MyTenantBean[] newArray(int size) {
            return new MyTenantBean[size];
        }
    };
}
