/*
 * Holds the stock detail of one product: its identity, supplier, total piece and pair counts, the
 * sole part's id, name and colour, and a list of per-SKU stock beans. It parcels the scalar fields
 * first and the SKU list last, rebuilding the list through SingleStockSkuBean.CREATOR so the
 * nested beans round-trip in their own field order. The write and read sides each put soleName
 * before soleId, which differs from declaration order, and the two sides must keep matching each
 * other.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

@NotProguard
public class StockDetailInfoBean implements Parcelable {

    private String productId; // 商品ID
    private String picUrl; // 商品图片地址
    private String productName; // 商品名称
    private String supplierName; // 供应商
    private int totalPiece; // 总只数
    private int totalPair; // 总双数
    private String soleId; // 大底代码
    private String soleName; // 大底名称
    private String soleColour; // 大底颜色
    /**
     * A null list parcels as a null marker and comes back as null; an empty list comes back as an
     * empty ArrayList.
     */
    private List<SingleStockSkuBean> skuStockInfo; // sku库存详情

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public List<SingleStockSkuBean> getSkuStockInfo() {
        // Returns the stored reference, so any change the caller makes to the list is seen by this
        // bean.
        return skuStockInfo;
    }

    public String getSoleColour() {
        return soleColour;
    }

    public String getSoleId() {
        return soleId;
    }

    public String getSoleName() {
        return soleName;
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

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSkuStockInfo(List<SingleStockSkuBean> skuStockInfo) {
        this.skuStockInfo = skuStockInfo;
    }

    public void setSoleColour(String soleColour) {
        this.soleColour = soleColour;
    }

    public void setSoleId(String soleId) {
        this.soleId = soleId;
    }

    public void setSoleName(String soleName) {
        this.soleName = soleName;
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
        // The labels differ from the field names (image, partName, partId, partColor) and the
        // class appears as StockDetailBean, so searches in log output must use these labels.
        return "StockDetailBean{" +
                "productId='" + productId + '\'' +
                ", image='" + picUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", totalPiece='" + totalPiece + '\'' +
                ", totalPair='" + totalPair + '\'' +
                ", partName='" + soleName + '\'' +
                ", partId='" + soleId + '\'' +
                ", partColor='" + soleColour + '\'' +
                ", skuStockInfo=" + skuStockInfo +
                '}';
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
        dest.writeString(this.supplierName);
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
        // soleName is written before soleId here and read in the same order in the constructor.
        // Swapping only one side would silently exchange the two values, since both are strings.
        dest.writeString(this.soleName);
        dest.writeString(this.soleId);
        dest.writeString(this.soleColour);
        // Writes a count, then each SKU through its own writeToParcel without class names, so the
        // reader must name the element type through SingleStockSkuBean.CREATOR.
        dest.writeTypedList(this.skuStockInfo);
    }

    public StockDetailInfoBean() {
    }

    protected StockDetailInfoBean(Parcel in) {
        this.productId = in.readString();
        this.picUrl = in.readString();
        this.productName = in.readString();
        this.supplierName = in.readString();
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
        this.soleName = in.readString();
        this.soleId = in.readString();
        this.soleColour = in.readString();
        // Builds a new ArrayList from the count written above, or returns null if a null list was
        // written.
        this.skuStockInfo = in.createTypedArrayList(SingleStockSkuBean.CREATOR);
    }

    public static final Creator<StockDetailInfoBean> CREATOR = new Creator<StockDetailInfoBean>() {
        @Override
        public StockDetailInfoBean createFromParcel(Parcel source) {
            return new StockDetailInfoBean(source);
        }

        @Override
        public StockDetailInfoBean[] newArray(int size) {
            return new StockDetailInfoBean[size];
        }
    };
}
