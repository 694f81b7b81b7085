/*
 * Holds one customer's contact details as Strings: id, name, the person who receives deliveries,
 * phone and delivery address. It is filled through setters. writeToParcel and the protected Parcel
 * constructor share one fixed field order so the bean can pass through an Android Parcel and back.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class CustomerInfoBean implements Parcelable {

    /**
     * id : 客户id
     * name : 客户名称
     * reveiver_name : 收货人名称
     * contact_way : 客户联系电话
     * address_suffix : 客户收货地址
     */

    private String customerId;
    private String customerName;
    /**
     * The receiving person is kept in its own field, separate from customerName.
     */
    private String customerReceiver;
    private String customerPhone;
    private String customerAddress;

    /**
     * Every field starts null until a setter runs.
     */
    public CustomerInfoBean() {
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerReceiver() {
        return customerReceiver;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setCustomerReceiver(String customerReceiver) {
        this.customerReceiver = customerReceiver;
    }

    @Override
    public String toString() {
        // Labels each value with the key names from the notes above rather than the Java field
        // names, so customerPhone prints as contact_way.
        return "CustomerInfoBean{" +
                "id='" + customerId + '\'' +
                ", name='" + customerName + '\'' +
                ", reveiver_name='" + customerReceiver + '\'' +
                ", contact_way='" + customerPhone + '\'' +
                ", address_suffix='" + customerAddress + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings in a fixed order; the constructor below reads them in the same order, so
        // the two must change together. A null string comes back as null.
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.customerReceiver);
        dest.writeString(this.customerPhone);
        dest.writeString(this.customerAddress);
    }

    protected CustomerInfoBean(Parcel in) {
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.customerReceiver = in.readString();
        this.customerPhone = in.readString();
        this.customerAddress = in.readString();
    }

    /**
     * Android uses this public static final CREATOR to rebuild the bean; newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<CustomerInfoBean> CREATOR = new Creator<CustomerInfoBean>() {
        @Override
        public CustomerInfoBean createFromParcel(Parcel source) {
            return new CustomerInfoBean(source);
        }

        @Override
        public CustomerInfoBean[] newArray(int size) {
            return new CustomerInfoBean[size];
        }
    };
}
