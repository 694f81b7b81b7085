/*
 * Holds stock for one SKU (id, size, colour, piece and pair counts, and specifications) plus
 * selectPieceNumber, a count that callers can set, and parcels all seven values in one fixed
 * order. StockDetailInfoBean carries a list of these and rebuilds it through this class's CREATOR.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class SingleStockSkuBean implements Parcelable{

    private String id;
    private String yards; //码数
    private String colour;//颜色
    private int piece; //只数
    private int pair;//产品总套数
    /**
     * Stored and parcelled, but not used in any calculation here.
     */
    private int specifications;

    /**
     * Defaults to 0 on a new bean. It is parcelled with the rest, so a count set before the bean
     * is passed on is kept.
     */
    private int selectPieceNumber;

    public String getColour() {
        return colour;
    }

    public String getId() {
        return id;
    }

    public int getPair() {
        return pair;
    }

    public int getPiece() {
        return piece;
    }

    public int getSelectPieceNumber() {
        return selectPieceNumber;
    }

    public int getSpecifications() {
        return specifications;
    }

    public String getYards() {
        return yards;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPair(int pair) {
        this.pair = pair;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setSelectPieceNumber(int selectPieceNumber) {
        this.selectPieceNumber = selectPieceNumber;
    }

    public void setSpecifications(int specifications) {
        this.specifications = specifications;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    @Override
    public String toString() {
        return "SingleStockSkuBean{" +
                "id='" + id + '\'' +
                ", yards='" + yards + '\'' +
                ", colour='" + colour + '\'' +
                ", piece=" + piece +
                ", pair=" + pair +
                ", specifications=" + specifications +
                ", selectPieceNumber=" + selectPieceNumber +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because there are no file descriptors among the fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is id, yards and colour, then four ints. The Parcel constructor must read the
        // same types in the same order, or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.yards);
        dest.writeString(this.colour);
        dest.writeInt(this.piece);
        dest.writeInt(this.pair);
        dest.writeInt(this.specifications);
        dest.writeInt(this.selectPieceNumber);
    }

    public SingleStockSkuBean() {
    }

    protected SingleStockSkuBean(Parcel in) {
        this.id = in.readString();
        this.yards = in.readString();
        this.colour = in.readString();
        this.piece = in.readInt();
        this.pair = in.readInt();
        this.specifications = in.readInt();
        this.selectPieceNumber = in.readInt();
    }

    /**
     * StockDetailInfoBean's createTypedArrayList uses this directly, so it must stay public and
     * static under this name.
     */
    public static final Creator<SingleStockSkuBean> CREATOR = new Creator<SingleStockSkuBean>() {
        @Override
        public SingleStockSkuBean createFromParcel(Parcel source) {
            return new SingleStockSkuBean(source);
        }

        @Override
        public SingleStockSkuBean[] newArray(int size) {
            return new SingleStockSkuBean[size];
        }
    };
}
