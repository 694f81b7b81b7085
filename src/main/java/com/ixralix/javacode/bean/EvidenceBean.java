/*
 * Pairs a content string with an image string and carries the pair through a Parcel. Both values
 * can be set at construction or later through the setters.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

@NotProguard
public class EvidenceBean implements Parcelable {

    private String content;
    private String image;

    /**
     * Stores both values as given, and either one may be null.
     */
    public EvidenceBean(String content, String image) {
        this.content = content;
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "EvidenceBean{" +
                "order_id='" + content + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes content before image, and the Parcel constructor reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.image);
    }

    /**
     * Both fields stay null until they are set.
     */
    public EvidenceBean() {
    }

    protected EvidenceBean(Parcel in) {
        this.content = in.readString();
        this.image = in.readString();
    }

    /**
     * createFromParcel forwards to the protected Parcel constructor, and newArray returns an array
     * with every slot null.
     */
    public static final Parcelable.Creator<EvidenceBean> CREATOR = new Parcelable.Creator<EvidenceBean>() {
        @Override
        public EvidenceBean createFromParcel(Parcel source) {
            return new EvidenceBean(source);
        }

        @Override
        public EvidenceBean[] newArray(int size) {
            return new EvidenceBean[size];
        }
    };
}
