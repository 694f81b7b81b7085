/*
 * Holds a merchandiser id and name as two strings and carries them through a Parcel. Both writing
 * and reading handle the id first and the name second.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class FollowerInfoBean implements Parcelable {
    /**
     * 跟单员id
     */
    private String merchandiserId;
    /**
     * 跟单员姓名
     */
    private String merchandiserName;

    public String getMerchandiserId() {
        return merchandiserId;
    }

    public String getMerchandiserName() {
        return merchandiserName;
    }

    public void setMerchandiserId(String merchandiserId) {
        this.merchandiserId = merchandiserId;
    }

    public void setMerchandiserName(String merchandiserName) {
        this.merchandiserName = merchandiserName;
    }

    @Override
    public String toString() {
        return "FollowerInfoBean{" +
                "merchandiserId='" + merchandiserId + '\'' +
                ", merchandiserName='" + merchandiserName + '\'' +
                '}';
    }

    /**
     * Returns 0 because there are no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id before the name, and the Parcel constructor depends on this order.
        dest.writeString(this.merchandiserId);
        dest.writeString(this.merchandiserName);
    }

    /**
     * Both fields start null.
     */
    public FollowerInfoBean() {
    }

    protected FollowerInfoBean(Parcel in) {
        this.merchandiserId = in.readString();
        this.merchandiserName = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the given size with every slot null.
     */
    public static final Parcelable.Creator<FollowerInfoBean> CREATOR = new Parcelable.Creator<FollowerInfoBean>() {
        @Override
        public FollowerInfoBean createFromParcel(Parcel source) {
            return new FollowerInfoBean(source);
        }

        @Override
        public FollowerInfoBean[] newArray(int size) {
            return new FollowerInfoBean[size];
        }
    };
}
