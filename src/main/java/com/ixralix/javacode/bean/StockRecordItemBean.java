/*
 * Holds one stock movement row: its time, size, colour, counts and direction. It travels between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must list the fields in the
 * same order and with the same types. The Parcel carries no field names, so a mismatch shifts
 * values silently.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * One stock in/out record of a product sku.
 */
@NotProguard
public class StockRecordItemBean implements Parcelable {

    private String modifyTime;      //出入库时间
    private String yards;           //尺码
    private String colour;          //颜色
    /**
     * Piece count and pair count are separate ints. Neither is computed from the other here.
     */
    private int piece;              //件数
    private int specifications;     //规格：双/件
    private int pair;               //双数
    /**
     * 0 stock in, any other value stock out.
     */
    private int type;

    /**
     * This is the only public constructor. The Parcel one is protected and is used through
     * CREATOR.
     */
    public StockRecordItemBean() {
    }

    public String getColour() {
        return colour;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getPair() {
        return pair;
    }

    public int getPiece() {
        return piece;
    }

    public int getSpecifications() {
        return specifications;
    }

    /**
     * The raw code comes back unchecked. Only 0 means stock in, so 1 or 2 both read as stock out.
     */
    public int getType() {
        return type;
    }

    public String getYards() {
        return yards;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPair(int pair) {
        this.pair = pair;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setSpecifications(int specifications) {
        this.specifications = specifications;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    @Override
    public String toString() {
        return "StockRecordItemBean{" +
                "modifyTime='" + modifyTime + '\'' +
                ", yards='" + yards + '\'' +
                ", colour='" + colour + '\'' +
                ", piece=" + piece +
                ", specifications=" + specifications +
                ", pair=" + pair +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.modifyTime);
        dest.writeString(this.yards);
        dest.writeString(this.colour);
        dest.writeInt(this.piece);
        dest.writeInt(this.specifications);
        dest.writeInt(this.pair);
        dest.writeInt(this.type);
    }

    /**
     * If piece and pair were swapped here, they would come back swapped with no error.
     */
    protected StockRecordItemBean(Parcel in) {
        this.modifyTime = in.readString();
        this.yards = in.readString();
        this.colour = in.readString();
        this.piece = in.readInt();
        this.specifications = in.readInt();
        this.pair = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Android finds this by the field name CREATOR. newArray only sizes an array; its slots stay
     * null.
     */
    public static final Creator<StockRecordItemBean> CREATOR = new Creator<StockRecordItemBean>() {
        @Override
        public StockRecordItemBean createFromParcel(Parcel source) {
            return new StockRecordItemBean(source);
        }

        @Override
        public StockRecordItemBean[] newArray(int size) {
            return new StockRecordItemBean[size];
        }
    };
}
