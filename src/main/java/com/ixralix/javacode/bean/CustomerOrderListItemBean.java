/*
 * Holds the summary of one order as an entry in an order list. This covers the id, dates, customer
 * name, how many kinds of product it has, piece and pair totals, the price total, status codes and
 * product photo URLs. It is filled by setters. writeToParcel and the Parcel constructor share one
 * fixed field order, and isOverdue takes its answer from overdueFlag alone.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

/**
 * {
 * order_id		订单id
 * create_time	创建时间
 * shipping_time	发货时间
 * customer_name	客户名称
 * product_num	订单商品的种类数量
 * total_piece	总共件数
 * total_pair	总共数量/双数
 * order_sum_price	总共费用
 * overdue_flag
 * status
 * product_pics_url  [] 商品合照的urls
 * }
 */
@NotProguard
public class CustomerOrderListItemBean implements Parcelable {

    private String id;
    private String createTime;      //订单创建时间
    private String shippingTime;    //发货时间
    private String customerName;
    /**
     * Per the notes above, this counts the kinds of product in the order, not the number of items.
     */
    private int productNum;
    private int totalPiece;
    private int totalPair;
    /**
     * Kept as the String it was set to; no parsing or rounding happens here.
     */
    private String orderSumPrice;   //总金额
    private int overdueFlag;
    private int status;
    /**
     * Written with writeStringList, so a null list comes back null and an empty one comes back
     * empty.
     */
    private List<String> picUrl;
    /**
     * Goes into toString and the Parcel, but isOverdue does not read it.
     */
    private boolean overdue;


    /**
     * All fields start null, 0 or false until the setters run.
     */
    public CustomerOrderListItemBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getId() {
        return id;
    }

    public String getOrderSumPrice() {
        return orderSumPrice;
    }

    public int getOverdueFlag() {
        return overdueFlag;
    }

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

    public int getTotalPair() {
        return totalPair;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    /**
     * Only overdueFlag 1 yields true; for example 0 or -1 both give false.
     */
    public boolean isOverdue() {
        return overdueFlag == 1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderSumPrice(String orderSumPrice) {
        this.orderSumPrice = orderSumPrice;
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

    public void setTotalPair(int totalPair) {
        this.totalPair = totalPair;
    }

    public void setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
    }

    @Override
    public String toString() {
        // Wraps the int counts in quotes as if they were strings, so productNum 3 prints as
        // productNum='3'.
        return "CustomerOrderListItemBean{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", shippingTime='" + shippingTime + '\'' +
                ", customerName='" + customerName + '\'' +
                ", productNum='" + productNum + '\'' +
                ", totalPiece='" + totalPiece + '\'' +
                ", totalPair='" + totalPair + '\'' +
                ", orderSumPrice='" + orderSumPrice + '\'' +
                ", overdueFlag=" + overdueFlag +
                ", status=" + status +
                ", picUrl=" + picUrl +
                ", overdue=" + overdue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve values in a fixed order; the constructor below reads them in the same order, so
        // both must change together or later fields shift.
        dest.writeString(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.shippingTime);
        dest.writeString(this.customerName);
        dest.writeInt(this.productNum);
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
        dest.writeString(this.orderSumPrice);
        dest.writeInt(this.overdueFlag);
        dest.writeInt(this.status);
        dest.writeStringList(this.picUrl);
        dest.writeByte(this.overdue ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected so outside callers go through CREATOR; it reads back exactly what writeToParcel
     * wrote.
     */
    protected CustomerOrderListItemBean(Parcel in) {
        this.id = in.readString();
        this.createTime = in.readString();
        this.shippingTime = in.readString();
        this.customerName = in.readString();
        this.productNum = in.readInt();
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
        this.orderSumPrice = in.readString();
        this.overdueFlag = in.readInt();
        this.status = in.readInt();
        // Pairs with writeStringList above, which writes a length and then each string.
        this.picUrl = in.createStringArrayList();
        this.overdue = in.readByte() != 0;
    }

    /**
     * Android finds this public static final CREATOR to rebuild the bean; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<CustomerOrderListItemBean> CREATOR = new Creator<CustomerOrderListItemBean>() {
        @Override
        public CustomerOrderListItemBean createFromParcel(Parcel source) {
            return new CustomerOrderListItemBean(source);
        }

        @Override
        public CustomerOrderListItemBean[] newArray(int size) {
            return new CustomerOrderListItemBean[size];
        }
    };
}
