/*
 * Holds a product with an id, a picture string, a name, size and colour string lists, a
 * specifications int and a unit price kept as a string, and carries it through a Parcel. Equality
 * and hashing use productId alone. In a HashSet or with List.contains, two instances with the same
 * id therefore count as one, whatever their other fields hold. writeToParcel and the Parcel
 * constructor handle the seven fields in one fixed order.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;
import java.util.Objects;

/**
 * 多规格商品
 */
@NotProguard
public class MultiSpecsProductBean implements Parcelable {

    private String productId;
    /**
     * 图片url
     */
    private String picUrl;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 尺码集合
     */
    private List<String> yardsList;
    /**
     * Colours are kept as strings and parceled with writeStringList, so a null list stays null
     * after the round trip.
     */
    private List<String> colourList;
    /**
     * A plain int with no range check, 0 after the no-argument constructor.
     */
    private int specifications;
    /**
     * 单价
     */
    private String unitPrice;

    public List<String> getColourList() {
        return colourList;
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

    public int getSpecifications() {
        return specifications;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public List<String> getYardsList() {
        return yardsList;
    }

    public void setColourList(List<String> colourList) {
        this.colourList = colourList;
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

    public void setSpecifications(int specifications) {
        this.specifications = specifications;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setYardsList(List<String> yardsList) {
        this.yardsList = yardsList;
    }

    @Override
    public String toString() {
        return "MultiSpecsProductBean{" +
                "productId='" + productId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", yardsList=" + yardsList +
                ", colourList=" + colourList +
                ", specifications='" + specifications + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                '}';
    }

    /**
     * Only an object of exactly this class can be equal, so a subclass instance never equals a
     * plain one. Two beans whose productId values are both null also compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MultiSpecsProductBean.class != o.getClass()) return false;
        MultiSpecsProductBean that = (MultiSpecsProductBean) o;
        return Objects.equals(productId, that.productId);
    }

    @Override
    public int hashCode() {
        // Hashes productId only, matching equals, so equal beans share a hash code.
        return Objects.hash(productId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.picUrl);
        dest.writeString(this.productName);
        // Writes the size list and then the colour list, both as string lists. The constructor
        // reads them with createStringArrayList in the same order.
        dest.writeStringList(this.yardsList);
        dest.writeStringList(this.colourList);
        dest.writeInt(this.specifications);
        dest.writeString(this.unitPrice);
    }

    public MultiSpecsProductBean() {
    }

    protected MultiSpecsProductBean(Parcel in) {
        this.productId = in.readString();
        this.picUrl = in.readString();
        this.productName = in.readString();
        // Each call returns a new ArrayList of strings, or null when null was written.
        this.yardsList = in.createStringArrayList();
        this.colourList = in.createStringArrayList();
        this.specifications = in.readInt();
        this.unitPrice = in.readString();
    }

    /**
     * createFromParcel forwards to the protected constructor, and newArray returns an array with
     * every slot null.
     */
    public static final Parcelable.Creator<MultiSpecsProductBean> CREATOR = new Parcelable.Creator<MultiSpecsProductBean>() {
        @Override
        public MultiSpecsProductBean createFromParcel(Parcel source) {
            return new MultiSpecsProductBean(source);
        }

        @Override
        public MultiSpecsProductBean[] newArray(int size) {
            return new MultiSpecsProductBean[size];
        }
    };
}
