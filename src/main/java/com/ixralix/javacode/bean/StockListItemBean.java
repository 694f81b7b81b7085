/*
 * Holds one row of a stock list: the record, product and supplier ids and names, the last entry
 * time as a string, the picture URL, and total piece and pair counts. It has no logic beyond
 * accessors, toString and Parcelable support, which writes seven strings and then two ints in one
 * fixed order. StockListResponseBean pages over these items.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class StockListItemBean implements Parcelable {

    private String id; // 货单ID
    private String productId; // 产品ID
    private String productName; // 产品名称
    private String supplierId; // 产品供应商ID
    private String supplierName; // 产品供应商名称
    /**
     * Kept as the text received, so any parsing or formatting is left to the caller.
     */
    private String modifyTime; // 最近入货时间
    private String picUrl; //产品图片地址
    /**
     * Both totals are plain ints stored as set; nothing here keeps them consistent with each
     * other.
     */
    private int totalPiece; //产品总只数
    private int totalPair;//产品总双数

    public String getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public int getTotalPair() {
        return totalPair;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalPair(int totalPair) {
        this.totalPair = totalPair;
    }

    public void setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
    }

    @Override
    public String toString() {
        return "StockListItemBean{" +
                "id='" + id + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", totalPiece=" + totalPiece +
                ", totalPair=" + totalPair +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptor is parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven strings go first in declaration order, followed by totalPiece and totalPair.
        // The constructor below reads them back in exactly this order, so any new field must be
        // added at the same spot on both sides.
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.modifyTime);
        dest.writeString(this.picUrl);
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
    }

    public StockListItemBean() {
    }

    protected StockListItemBean(Parcel in) {
        this.id = in.readString();
        this.productId = in.readString();
        this.productName = in.readString();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.modifyTime = in.readString();
        this.picUrl = in.readString();
        // Reading the two ints in swapped order would exchange the totals without any error, since
        // both are ints.
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
    }

    /**
     * This is the public static CREATOR that the Parcelable contract requires; it rebuilds items
     * through the protected constructor.
     */
    public static final Creator<StockListItemBean> CREATOR = new Creator<StockListItemBean>() {
        @Override
        public StockListItemBean createFromParcel(Parcel source) {
            return new StockListItemBean(source);
        }

        @Override
        public StockListItemBean[] newArray(int size) {
            return new StockListItemBean[size];
        }
    };
}
