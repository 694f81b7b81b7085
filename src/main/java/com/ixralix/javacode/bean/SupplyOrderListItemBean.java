/*
 * Holds one row of the supply order list: status, dates, supplier, counts, cost and picture URLs.
 * It is Parcelable. The field order in writeToParcel differs from SupplyOrderBaseInfoBean's
 * (customerOrderId comes before createTime here), and each class reads its own order back, so the
 * two Parcel formats cannot be swapped.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

/**
 * One row of the supply order list.
 */
@NotProguard
public class SupplyOrderListItemBean implements Parcelable {

    private String id;
    /**
     * A raw status code, kept as an int and not checked here.
     */
    private int status;             //SupplyOrderStatus
    private String customerOrderId; //关联客户订单id，可为空
    private String createTime;
    private String shippingTime;    //预计发货时间
    /**
     * A raw code, read through isOverdue.
     */
    private int overdueFlag;
    private String supplierName;
    /**
     * Number of distinct products in the order, not a quantity.
     */
    private int productNum;
    /**
     * The piece and pair totals come as sent and are not added up on the client.
     */
    private int totalPiece;
    private int totalPair;
    private String totalCost;       //总金额
    /**
     * Picture URLs for the row. The list may be null if the JSON left it out.
     */
    private List<String> picUrl;

    public SupplyOrderListItemBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerOrderId() {
        return customerOrderId;
    }

    public String getId() {
        return id;
    }

    public int getOverdueFlag() {
        return overdueFlag;
    }

    /**
     * Returns the bean's own list, not a copy, so changes show up in the bean.
     */
    public List<String> getPicUrl() {
        return picUrl;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public int getTotalPair() {
        return totalPair;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    /**
     * Same rule as the customer order beans: true only when overdueFlag is 1.
     */
    public boolean isOverdue() {
        // Only the value 1 counts as overdue, so 0 or 2 both give false.
        return overdueFlag == 1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverdueFlag(int overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setTotalPair(int totalPair) {
        this.totalPair = totalPair;
    }

    public void setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
    }

    @Override
    public String toString() {
        return "SupplyOrderListItemBean{" +
                "id='" + id + '\'' +
                ", status=" + status +
                ", customerOrderId='" + customerOrderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", shippingTime='" + shippingTime + '\'' +
                ", overdueFlag=" + overdueFlag +
                ", supplierName='" + supplierName + '\'' +
                ", productNum=" + productNum +
                ", totalPiece=" + totalPiece +
                ", totalPair=" + totalPair +
                ", totalCost='" + totalCost + '\'' +
                ", picUrl=" + picUrl +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.customerOrderId);
        dest.writeString(this.createTime);
        dest.writeString(this.shippingTime);
        dest.writeInt(this.overdueFlag);
        dest.writeString(this.supplierName);
        dest.writeInt(this.productNum);
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
        dest.writeString(this.totalCost);
        // A null list is written as a marker and createStringArrayList gives back null for it. A
        // list of strings comes back as a new ArrayList.
        dest.writeStringList(this.picUrl);
    }

    /**
     * Any change to the field order in writeToParcel must be matched here.
     */
    protected SupplyOrderListItemBean(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.customerOrderId = in.readString();
        this.createTime = in.readString();
        this.shippingTime = in.readString();
        this.overdueFlag = in.readInt();
        this.supplierName = in.readString();
        this.productNum = in.readInt();
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
        this.totalCost = in.readString();
        this.picUrl = in.createStringArrayList();
    }

    /**
     * Android looks this field up by the name CREATOR.
     */
    public static final Creator<SupplyOrderListItemBean> CREATOR = new Creator<SupplyOrderListItemBean>() {
        @Override
        public SupplyOrderListItemBean createFromParcel(Parcel source) {
            return new SupplyOrderListItemBean(source);
        }

        @Override
        public SupplyOrderListItemBean[] newArray(int size) {
            return new SupplyOrderListItemBean[size];
        }
    };
}
