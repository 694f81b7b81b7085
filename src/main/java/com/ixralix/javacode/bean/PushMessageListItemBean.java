/*
 * Holds one push message with its text, title, two int codes, several related ids and a creation
 * time, and carries it through a Parcel. The class only stores these values. It does not check
 * which ids go with which code, so any of them may be null. writeToParcel writes two strings, two
 * ints and then seven strings, and the Parcel constructor must read them back in exactly that
 * sequence.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * Ints start at 0 and all strings start at null after the no-argument constructor.
 */
@NotProguard
public class PushMessageListItemBean implements Parcelable {

    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息类型
     */
    private int type;
    /**
     * 备货类型
     */
    private int stockType;
    /**
     * 客户订单id
     */
    private String customerOrderId;
    /**
     * 采购单id
     */
    private String supplyOrderId;
    /**
     * 账单id
     */
    private String invoiceId;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 供应商id
     */
    private String supplierId;
    /**
     * 创建时间
     */
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerOrderId() {
        return customerOrderId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Returns the raw stored code; this class defines no values for it and checks none.
     */
    public int getStockType() {
        return stockType;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplyOrderId() {
        return supplyOrderId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw stored code with no checking, so any int the source sent comes back
     * unchanged.
     */
    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplyOrderId(String supplyOrderId) {
        this.supplyOrderId = supplyOrderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Strings are single-quoted, while type and stockType are printed bare.
     */
    @Override
    public String toString() {
        return "PushMessageListItemBean{" +
                "content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", stockType=" + stockType +
                ", customerOrderId='" + customerOrderId + '\'' +
                ", supplyOrderId='" + supplyOrderId + '\'' +
                ", invoiceId='" + invoiceId + '\'' +
                ", productId='" + productId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", createTime='" + createTime + '\'' +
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
        // The write order is the parcel layout. Inserting a field here without the same insertion
        // in the constructor shifts every later read.
        dest.writeString(this.content);
        dest.writeString(this.title);
        // The two ints sit between the leading strings and the trailing ids, so readInt must meet
        // them at the same position.
        dest.writeInt(this.type);
        dest.writeInt(this.stockType);
        dest.writeString(this.customerOrderId);
        dest.writeString(this.supplyOrderId);
        dest.writeString(this.invoiceId);
        dest.writeString(this.productId);
        dest.writeString(this.customerId);
        dest.writeString(this.supplierId);
        dest.writeString(this.createTime);
    }

    public PushMessageListItemBean() {
    }

    /**
     * Mirrors writeToParcel field for field: content, title, type, stockType, then the seven
     * trailing strings.
     */
    protected PushMessageListItemBean(Parcel in) {
        this.content = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.stockType = in.readInt();
        this.customerOrderId = in.readString();
        this.supplyOrderId = in.readString();
        this.invoiceId = in.readString();
        this.productId = in.readString();
        this.customerId = in.readString();
        this.supplierId = in.readString();
        this.createTime = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PushMessageListItemBean> CREATOR = new Parcelable.Creator<PushMessageListItemBean>() {
        @Override
        public PushMessageListItemBean createFromParcel(Parcel source) {
            return new PushMessageListItemBean(source);
        }

        @Override
        public PushMessageListItemBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new PushMessageListItemBean[size];
        }
    };
}
