/*
 * Holds one count and answers whether any delivery order is still unconfirmed. It is Parcelable
 * through a single int.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * Unconfirmed delivery orders of one order, for the red dot on its delivery-order tab.
 */
@NotProguard
public class UnConfirmDeliverOrderBean implements Parcelable {

    private int unConfirmCount;     //未确认的发货单数量

    public UnConfirmDeliverOrderBean() {
    }

    public int getUnConfirmCount() {
        return unConfirmCount;
    }

    /**
     * A count of 1 or more gives true. 0, or a negative value if one were sent, gives false.
     */
    public boolean hasUnConfirm() {
        return unConfirmCount > 0;
    }

    public void setUnConfirmCount(int unConfirmCount) {
        this.unConfirmCount = unConfirmCount;
    }

    @Override
    public String toString() {
        return "UnConfirmDeliverOrderBean{" +
                "unConfirmCount=" + unConfirmCount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One int is written and the Parcel constructor reads one int back, so the format is just
        // this value.
        dest.writeInt(this.unConfirmCount);
    }

    protected UnConfirmDeliverOrderBean(Parcel in) {
        this.unConfirmCount = in.readInt();
    }

    /**
     * Android finds this field by its name when it rebuilds the bean.
     */
    public static final Creator<UnConfirmDeliverOrderBean> CREATOR = new Creator<UnConfirmDeliverOrderBean>() {
        @Override
        public UnConfirmDeliverOrderBean createFromParcel(Parcel source) {
            return new UnConfirmDeliverOrderBean(source);
        }

        @Override
        public UnConfirmDeliverOrderBean[] newArray(int size) {
            return new UnConfirmDeliverOrderBean[size];
        }
    };
}
