/*
 * Holds a supply order id, receiver name, phone and address, a shipping number, a shipping photo
 * string and a product list, and carries them through a Parcel. writeToParcel and the Parcel
 * constructor handle the seven fields in one fixed order, with the six strings first and the
 * product list last. Any added field must go into both methods at the same position.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

/**
 * There are no defaults beyond Java's own, so every string and the list are null after the
 * no-argument constructor.
 */
@NotProguard
public class DeliverPartsRequestBean implements Parcelable {

    /**
     * 采购单据id
     */
    private String supplyOrderId;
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
     * 物流单号
     */
    private String shippingOrderNo;
    /**
     * 物流单照片
     */
    private String shippingOrderPic;
    /**
     * Products are nested through SingleSpecsProductBean.CREATOR when parceled, and a null list
     * survives the round trip as null.
     */
    private List<SingleSpecsProductBean> productList;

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

    public String getShippingOrderNo() {
        return shippingOrderNo;
    }

    public String getShippingOrderPic() {
        return shippingOrderPic;
    }

    public String getSupplyOrderId() {
        return supplyOrderId;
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

    public void setShippingOrderNo(String shippingOrderNo) {
        this.shippingOrderNo = shippingOrderNo;
    }

    public void setShippingOrderPic(String shippingOrderPic) {
        this.shippingOrderPic = shippingOrderPic;
    }

    public void setSupplyOrderId(String supplyOrderId) {
        this.supplyOrderId = supplyOrderId;
    }

    /**
     * String fields are single-quoted, and the product list is printed with its own toString.
     */
    @Override
    public String toString() {
        return "DeliverPartsRequestBean{" +
                "supplyOrderId='" + supplyOrderId + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", shippingOrderNo='" + shippingOrderNo + '\'' +
                ", shippingOrderPic='" + shippingOrderPic + '\'' +
                ", productList=" + productList +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout and must mirror the order in the constructor
        // that reads it.
        dest.writeString(this.supplyOrderId);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.shippingOrderNo);
        dest.writeString(this.shippingOrderPic);
        // The typed list is written last, so the reader must call createTypedArrayList at that
        // same final position.
        dest.writeTypedList(this.productList);
    }

    public DeliverPartsRequestBean() {
    }

    /**
     * Reads in writeToParcel's order: six strings, then the product list, which is rebuilt as a
     * new ArrayList or left null.
     */
    protected DeliverPartsRequestBean(Parcel in) {
        this.supplyOrderId = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverAddress = in.readString();
        this.shippingOrderNo = in.readString();
        this.shippingOrderPic = in.readString();
        this.productList = in.createTypedArrayList(SingleSpecsProductBean.CREATOR);
    }

    /**
     * Entry point the framework uses to unparcel this class. createFromParcel forwards to the
     * protected constructor, and newArray returns an array with every slot null.
     */
    public static final Parcelable.Creator<DeliverPartsRequestBean> CREATOR = new Parcelable.Creator<DeliverPartsRequestBean>() {
        @Override
        public DeliverPartsRequestBean createFromParcel(Parcel source) {
            return new DeliverPartsRequestBean(source);
        }

        @Override
        public DeliverPartsRequestBean[] newArray(int size) {
            return new DeliverPartsRequestBean[size];
        }
    };
}
