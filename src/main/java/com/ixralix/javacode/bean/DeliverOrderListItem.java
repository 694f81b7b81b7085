/*
 * Holds one delivery-order row as plain fields with getters and setters, and carries it between
 * Android components by writing it to a Parcel and rebuilding it from one. writeToParcel and the
 * Parcel constructor walk the same sixteen fields in the same order and with the same types, so
 * the two must always change together. The product list is nested through
 * SingleSpecsProductBean.CREATOR. isOverdue turns the int overdueFlag into a boolean, and toString
 * lists every field.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

/**
 * Fields start at Java defaults (0 for ints, null for references) except supplyOrderType, which is
 * 1 after the no-argument constructor and whatever the parcel holds after the Parcel constructor.
 */
@NotProguard
public class DeliverOrderListItem implements Parcelable {

    /**
     * 发货单id
     */
    private String id;
    /**
     * 发货状态
     */
    private int status;
    /**
     * 发货类型
     */
    private int supplyOrderType = 1;
    /**
     * 采购单据id
     */
    private String supplyOrderId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 发货总件数
     */
    private int totalPiece;
    /**
     * 发货总配数
     */
    private int totalPair;
    /**
     * 收货人姓名
     */
    private String receiverName;
    /**
     * 收货人手机号
     */
    private String receiverPhone;
    /**
     * 收货人地址
     */
    private String receiverAddress;
    /**
     * 发货时间
     */
    private String shippingTime;
    /**
     * 说明
     */
    private String remark;
    /**
     * 物流单号
     */
    private String shippingOrderNo;
    /**
     * 物流单照片
     */
    private String shippingOrderPic;
    /**
     * 是否逾期
     */
    private int overdueFlag;

    /**
     * Products of this delivery. The field stays null until it is set or read back from a parcel,
     * and a null list comes back from the parcel as null rather than as an empty list.
     */
    private List<SingleSpecsProductBean> productList;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getOverdueFlag() {
        return overdueFlag;
    }

    public List<SingleSpecsProductBean> getProductList() {
        return productList;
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

    public String getRemark() {
        return remark;
    }

    public String getShippingOrderNo() {
        return shippingOrderNo;
    }

    public String getShippingOrderPic() {
        return shippingOrderPic;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSupplyOrderId() {
        return supplyOrderId;
    }

    /**
     * A fresh instance returns 1 here because of the field initializer, not 0.
     */
    public int getSupplyOrderType() {
        return supplyOrderType;
    }

    public int getTotalPair() {
        return totalPair;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    /**
     * Only the exact value 1 counts as overdue. A value of 0, 2 or any other number yields false,
     * and so does the default 0 of a fresh instance.
     */
    public boolean isOverdue() {
        return overdueFlag == 1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverdueFlag(int overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    public void setProductList(List<SingleSpecsProductBean> productList) {
        this.productList = productList;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShippingOrderNo(String shippingOrderNo) {
        this.shippingOrderNo = shippingOrderNo;
    }

    public void setShippingOrderPic(String shippingOrderPic) {
        this.shippingOrderPic = shippingOrderPic;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplyOrderId(String supplyOrderId) {
        this.supplyOrderId = supplyOrderId;
    }

    public void setSupplyOrderType(int supplyOrderType) {
        this.supplyOrderType = supplyOrderType;
    }

    public void setTotalPair(int totalPair) {
        this.totalPair = totalPair;
    }

    public void setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
    }

    /**
     * Strings are wrapped in single quotes and ints are printed bare. productList is printed with
     * the list's own toString, so a null list prints as null.
     */
    @Override
    public String toString() {
        return "DeliverOrderListItem{" +
                "id='" + id + '\'' +
                ", status=" + status +
                ", supplyOrderType=" + supplyOrderType +
                ", supplyOrderId='" + supplyOrderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", totalPiece=" + totalPiece +
                ", totalPair=" + totalPair +
                ", receiverName='" + receiverName + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", shippingTime='" + shippingTime + '\'' +
                ", remark='" + remark + '\'' +
                ", shippingOrderNo='" + shippingOrderNo + '\'' +
                ", shippingOrderPic='" + shippingOrderPic + '\'' +
                ", overdueFlag=" + overdueFlag +
                ", productList=" + productList +
                '}';
    }

    /**
     * No file descriptors are written, so the content-description bit mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. Each writeString or writeInt must be matched
        // by the same read call at the same position in the Parcel constructor, or every later
        // field is read from the wrong offset.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.supplyOrderType);
        dest.writeString(this.supplyOrderId);
        dest.writeString(this.createTime);
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.shippingTime);
        dest.writeString(this.remark);
        dest.writeString(this.shippingOrderNo);
        dest.writeString(this.shippingOrderPic);
        dest.writeInt(this.overdueFlag);
        // The product list is written last as a typed list, so the constructor must read it last
        // with the element CREATOR. A null list is written as a marker that the reader turns back
        // into null.
        dest.writeTypedList(this.productList);
    }

    /**
     * Leaves supplyOrderType at its initializer value of 1 and every other field at its default.
     */
    public DeliverOrderListItem() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. It overwrites the
     * initializer value of supplyOrderType with the value from the parcel.
     */
    protected DeliverOrderListItem(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.supplyOrderType = in.readInt();
        this.supplyOrderId = in.readString();
        this.createTime = in.readString();
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverAddress = in.readString();
        this.shippingTime = in.readString();
        this.remark = in.readString();
        this.shippingOrderNo = in.readString();
        this.shippingOrderPic = in.readString();
        this.overdueFlag = in.readInt();
        // Builds a new ArrayList of SingleSpecsProductBean through that class's CREATOR, or
        // returns null if a null list was written.
        this.productList = in.createTypedArrayList(SingleSpecsProductBean.CREATOR);
    }

    /**
     * The Parcelable framework looks this field up by this exact name. createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DeliverOrderListItem> CREATOR = new Parcelable.Creator<DeliverOrderListItem>() {
        @Override
        public DeliverOrderListItem createFromParcel(Parcel source) {
            return new DeliverOrderListItem(source);
        }

        @Override
        public DeliverOrderListItem[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new DeliverOrderListItem[size];
        }
    };
}
