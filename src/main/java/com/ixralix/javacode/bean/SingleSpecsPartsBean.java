/*
 * Holds one sole part's id, name, colour, size and pair count, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step field by
 * field, and CREATOR rebuilds instances through that constructor.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class SingleSpecsPartsBean implements Parcelable {

    private String soleId;
    private String soleName;
    private String colour;//部件颜色
    private String yards;//部件码数
    private int pair;// 部件总产品套数

    public String getColour() {
        return colour;
    }

    public int getPair() {
        return pair;
    }

    public String getSoleId() {
        return soleId;
    }

    public String getSoleName() {
        return soleName;
    }

    public String getYards() {
        return yards;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setPair(int pair) {
        this.pair = pair;
    }

    public void setSoleId(String soleId) {
        this.soleId = soleId;
    }

    public void setSoleName(String soleName) {
        this.soleName = soleName;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    @Override
    public String toString() {
        return "SingleSpecsPartsBean{" +
                "soleId='" + soleId + '\'' +
                ", soleName='" + soleName + '\'' +
                ", colour='" + colour + '\'' +
                ", yards='" + yards + '\'' +
                ", pair=" + pair +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: soleId, soleName, colour and yards, then pair as an
        // int. The Parcel constructor reads in the same order, so a new field must be added at the
        // same position on both sides, or later values shift into the wrong fields.
        dest.writeString(this.soleId);
        dest.writeString(this.soleName);
        dest.writeString(this.colour);
        dest.writeString(this.yards);
        dest.writeInt(this.pair);
    }

    public SingleSpecsPartsBean() {
    }

    protected SingleSpecsPartsBean(Parcel in) {
        this.soleId = in.readString();
        this.soleName = in.readString();
        this.colour = in.readString();
        this.yards = in.readString();
        this.pair = in.readInt();
    }

    /**
     * This is the entry point the framework uses to unparcel. SingleSpecsProductBean reads its
     * soleInfo with this class's loader, which is how this CREATOR is reached.
     */
    public static final Creator<SingleSpecsPartsBean> CREATOR = new Creator<SingleSpecsPartsBean>() {
        @Override
        public SingleSpecsPartsBean createFromParcel(Parcel source) {
            return new SingleSpecsPartsBean(source);
        }

        @Override
        public SingleSpecsPartsBean[] newArray(int size) {
            return new SingleSpecsPartsBean[size];
        }
    };
}
