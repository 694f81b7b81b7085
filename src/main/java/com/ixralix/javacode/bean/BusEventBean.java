/*
 * Carries one integer event type that can be written to an Android Parcel and rebuilt through
 * CREATOR.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class BusEventBean implements Parcelable {

    /**
     * The only state: any int is accepted, and the class gives no meaning or range to it.
     */
    private int type;

    public BusEventBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BusEventBean{" +
                "type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    /**
     * Reads back the single int that writeToParcel wrote, so any added field must be written and
     * read in the same order in both places.
     */
    protected BusEventBean(Parcel in) {
        this.type = in.readInt();
    }

    public static final Creator<BusEventBean> CREATOR = new Creator<BusEventBean>() {
        @Override
        public BusEventBean createFromParcel(Parcel source) {
            return new BusEventBean(source);
        }

        @Override
        public BusEventBean[] newArray(int size) {
            return new BusEventBean[size];
        }
    };
}
