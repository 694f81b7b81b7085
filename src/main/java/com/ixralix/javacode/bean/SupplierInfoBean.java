/*
 * Holds the contact details of one factory and can be sent through a Parcel. All five fields are
 * strings, written and read in the same order. A null field survives the round trip as null.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * One factory (supplier) and how to reach it.
 */
@NotProguard
public class SupplierInfoBean implements Parcelable {

    /**
     * The id is a string, and it is what FactoryInfoActivity shows as the factory id.
     */
    private String id;
    private String supplierName;    //工厂名称
    private String contactName;     //联系人
    private String phone;           //联系电话
    private String address;         //地址

    public SupplierInfoBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Every field is printed, including the phone and address.
     */
    @Override
    public String toString() {
        return "SupplierInfoBean{" +
                "id='" + id + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.supplierName);
        dest.writeString(this.contactName);
        dest.writeString(this.phone);
        dest.writeString(this.address);
    }

    /**
     * Protected, so code outside the package and its subclasses builds one from a Parcel only
     * through CREATOR.
     */
    protected SupplierInfoBean(Parcel in) {
        this.id = in.readString();
        this.supplierName = in.readString();
        this.contactName = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when it unparcels the bean.
     */
    public static final Creator<SupplierInfoBean> CREATOR = new Creator<SupplierInfoBean>() {
        @Override
        public SupplierInfoBean createFromParcel(Parcel source) {
            return new SupplierInfoBean(source);
        }

        @Override
        public SupplierInfoBean[] newArray(int size) {
            return new SupplierInfoBean[size];
        }
    };
}
