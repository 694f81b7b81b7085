/*
 * Wraps a list of stock-in entries for upload, each entry being a SKU id with a piece count and
 * specifications. The outer bean parcels the list as a typed list and rebuilds it through
 * Item.CREATOR, while each Item parcels its own three fields. Both classes offer a constructor
 * that takes all values and a no-arg one.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

@NotProguard
public class StockEnteringUploadRequestBean implements Parcelable {

    /**
     * The constructor and setter keep the caller's list by reference without copying it, so later
     * changes to that list show here.
     */
    private List<Item> storageList;

    public StockEnteringUploadRequestBean(List<Item> storageList) {
        this.storageList = storageList;
    }

    public List<Item> getStorageList() {
        return storageList;
    }

    public void setStorageList(List<Item> storageList) {
        this.storageList = storageList;
    }

    @Override
    public String toString() {
        return "StockEnteringUploadRequestBean{" +
                "storageList=" + storageList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and read back as null; otherwise each Item is
        // written through its own writeToParcel.
        dest.writeTypedList(this.storageList);
    }

    public StockEnteringUploadRequestBean() {
    }

    protected StockEnteringUploadRequestBean(Parcel in) {
        // Depends on Item.CREATOR, declared below; the result is a fresh ArrayList.
        this.storageList = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<StockEnteringUploadRequestBean> CREATOR = new Creator<StockEnteringUploadRequestBean>() {
        @Override
        public StockEnteringUploadRequestBean createFromParcel(Parcel source) {
            return new StockEnteringUploadRequestBean(source);
        }

        @Override
        public StockEnteringUploadRequestBean[] newArray(int size) {
            return new StockEnteringUploadRequestBean[size];
        }
    };


    /**
     * Declared static so it can be created without an outer instance, including by Item.CREATOR.
     */
    public static class Item implements Parcelable {
        private String id; // sku id
        private int piece; // 只数
        private int specifications; // 规格

        /**
         * Takes the values as given, with no check that piece or specifications are positive.
         */
        public Item(String id, int piece, int specifications) {
            this.id = id;
            this.piece = piece;
            this.specifications = specifications;
        }

        public String getId() {
            return id;
        }

        public int getPiece() {
            return piece;
        }

        public int getSpecifications() {
            return specifications;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPiece(int piece) {
            this.piece = piece;
        }

        public void setSpecifications(int specifications) {
            this.specifications = specifications;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", piece=" + piece +
                    ", specifications=" + specifications +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, piece, specifications must match the Parcel constructor below.
            dest.writeString(this.id);
            dest.writeInt(this.piece);
            dest.writeInt(this.specifications);
        }

        public Item() {
        }

        protected Item(Parcel in) {
            this.id = in.readString();
            this.piece = in.readInt();
            this.specifications = in.readInt();
        }

        /**
         * The outer bean's createTypedArrayList uses this to rebuild each entry.
         */
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
