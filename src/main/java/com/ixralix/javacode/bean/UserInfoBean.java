/*
 * Holds the logged-in user: ids, name, phone, role code, factory id, token and push account. It is
 * Parcelable. All seven fields are written, so a copy rebuilt from a Parcel still carries the
 * token and the typed account.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * The logged-in user, as the login answers it. It is cached as the last login, so the Parcel
 * carries the token and the account too.
 */
@NotProguard
public class UserInfoBean implements Parcelable {

    private String id;
    private String userName;        //昵称
    private String phone;
    /**
     * Role code: 1 manager, 2 financer, 3 saler, 4 follower, 5 sole factory, 6 instep factory.
     */
    private int role;
    private String supplierId;      //工厂用户所属工厂id
    /**
     * The session token travels with the bean, both in the Parcel and in toString.
     */
    private String token;
    /**
     * Set on the client from the typed login account; used as the push account.
     */
    private String account;

    public UserInfoBean() {
    }

    public String getAccount() {
        return account;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the raw role code without checking it. A code outside 1 to 6 comes back as it is.
     */
    public int getRoleIntValue() {
        return role;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The setter takes the same raw int that getRoleIntValue returns. Nothing maps it to a role
     * type.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The token and account are part of this string, so anything that prints the bean prints
        // them too.
        return "UserInfoBean{" +
                "id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", role=" + role +
                ", supplierId='" + supplierId + '\'' +
                ", token='" + token + '\'' +
                ", account='" + account + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeInt(this.role);
        dest.writeString(this.supplierId);
        dest.writeString(this.token);
        dest.writeString(this.account);
    }

    protected UserInfoBean(Parcel in) {
        this.id = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.role = in.readInt();
        this.supplierId = in.readString();
        this.token = in.readString();
        this.account = in.readString();
    }

    /**
     * Android looks this up by the name CREATOR when it unparcels a UserInfoBean.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
