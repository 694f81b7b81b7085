/*
 * Carries a supply order's header, totals, receiver and product lines, as loaded for one order. It
 * is Parcelable. The scalar fields go first in a fixed order, and the product list is written last
 * through SingleSpecsProductBean's own Parcelable code, so that class must keep its side of the
 * format. Status and overdue are raw ints; only isOverdue turns one of them into a yes or no.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

/**
 * The details of one supply order.
 */
@NotProguard
public class SupplyOrderBaseInfoBean implements Parcelable {

    /**
     * The id is text, not a number.
     */
    private String id;
    /**
     * SupplyOrderStatus code: 0 placed, 3 cancelled.
     */
    private int status;
    private String createTime;
    private String customerOrderId; //关联客户订单id，可为空
    private String supplierId;
    private String supplierName;
    private String shippingTime;    //预计交付日期
    /**
     * A raw code that is read through isOverdue. Other values are kept as they are and are not
     * checked.
     */
    private int overdueFlag;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * These totals come as sent. Nothing here recomputes them from productInfoList, so they can
     * disagree with the lines.
     */
    private int totalPiece;
    private int totalPair;
    /**
     * The total cost is kept as text, so no rounding or arithmetic happens in this bean.
     */
    private String totalCost;       //总金额
    /**
     * Elements are SingleSpecsProductBean; soleInfo may be set on them.
     */
    private List<SingleSpecsProductBean> productInfoList;

    public SupplyOrderBaseInfoBean() {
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
     * Returns the bean's own list, not a copy. Editing it changes the bean, and it is null when
     * the JSON had no list.
     */
    public List<SingleSpecsProductBean> getProductInfoList() {
        return productInfoList;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSupplierId() {
        return supplierId;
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
        // An overdueFlag of 1 gives true. 0, 2 or any other value gives false.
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

    public void setProductInfoList(List<SingleSpecsProductBean> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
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
        return "SupplyOrderBaseInfoBean{" +
                "id='" + id + '\'' +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", customerOrderId='" + customerOrderId + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", shippingTime='" + shippingTime + '\'' +
                ", overdueFlag=" + overdueFlag +
                ", receiverName='" + receiverName + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", totalPiece=" + totalPiece +
                ", totalPair=" + totalPair +
                ", totalCost='" + totalCost + '\'' +
                ", productInfoList=" + productInfoList +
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
        dest.writeString(this.createTime);
        dest.writeString(this.customerOrderId);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.shippingTime);
        dest.writeInt(this.overdueFlag);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverAddress);
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
        dest.writeString(this.totalCost);
        // Written last, with each element stored by its own writeToParcel. A null list is written
        // as a marker and comes back null, not empty.
        dest.writeTypedList(this.productInfoList);
    }

    protected SupplyOrderBaseInfoBean(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.createTime = in.readString();
        this.customerOrderId = in.readString();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.shippingTime = in.readString();
        this.overdueFlag = in.readInt();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverAddress = in.readString();
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
        this.totalCost = in.readString();
        // Must use SingleSpecsProductBean.CREATOR, the same type that was written. This read is
        // last because the list was written last.
        this.productInfoList = in.createTypedArrayList(SingleSpecsProductBean.CREATOR);
    }

    /**
     * Android reads this field by name to rebuild the bean from a Parcel.
     */
    public static final Creator<SupplyOrderBaseInfoBean> CREATOR = new Creator<SupplyOrderBaseInfoBean>() {
        @Override
        public SupplyOrderBaseInfoBean createFromParcel(Parcel source) {
            return new SupplyOrderBaseInfoBean(source);
        }

        @Override
        public SupplyOrderBaseInfoBean[] newArray(int size) {
            return new SupplyOrderBaseInfoBean[size];
        }
    };
}
