/*
 * Holds what a client fills in to create a customer order: the merchandiser, the customer,
 * shipping time, delivery contact, the price total, a type code and the product lines. Callers
 * build it with the no-argument constructor and setters, and each line of the order is a nested
 * ProductInfoListBean with colour, size, counts and unit price. Both classes are Parcelable. Each
 * writeToParcel writes its fields in a fixed order, and the matching protected Parcel constructor
 * reads them back in that same order. The outer writer hands each list element to the nested
 * class's own writeToParcel, and the outer reader rebuilds each element through the nested
 * CREATOR.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

/**
 *      创建订单
 */
@NotProguard
public class CreateCustomerOderRequestBean implements Parcelable {

    /**
     * merchandiser_id : 业务员id
     * customer_id : 客户id
     * shipping_time : 发货时间
     * order_sum_price : 3050.00
     * customer_receiver : 收货人名称
     * customer_phone : 客户联系电话
     * customer_address : 客户收货地址
     * type : 单规格还是多规格 1 单规格 2多规格
     * productInfoList  : [
     * {
     * product_id : 3
     * colour : 红色
     * yards : F5支
     * piece : 2  件数
     * pair : 12  双数
     * specifications :2 多规格对应的数量
     * unit_price : 150
     * }
     * ]
     */

    private String merchandiserId;
    /**
     * Ids are kept as Strings here, so this class never parses or checks them as numbers.
     */
    private String customerId;
    private String shippingTime;
    /**
     * Total for the whole order, set by the caller; the bean never derives it from
     * productInfoList.
     */
    private float orderSumPrice;
    private String customerReceiver;
    private String customerPhone;
    private String customerAddress;
    /**
     * Per the notes above, 1 means single specification and 2 means multiple specifications; the
     * setter stores any int without checking it.
     */
    private int type;
    /**
     * May be null: writeTypedList writes a null list as length -1, and createTypedArrayList reads
     * that back as null rather than as an empty list.
     */
    private List<ProductInfoListBean> productInfoList;

    /**
     * Leaves the strings and the list null and the numbers at 0 until the setters run.
     */
    public CreateCustomerOderRequestBean() {
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerReceiver() {
        return customerReceiver;
    }

    public String getMerchandiserId() {
        return merchandiserId;
    }

    public float getOrderSumPrice() {
        return orderSumPrice;
    }

    public List<ProductInfoListBean> getProductInfoList() {
        return productInfoList;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public int getType() {
        return type;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setCustomerReceiver(String customerReceiver) {
        this.customerReceiver = customerReceiver;
    }

    public void setMerchandiserId(String merchandiserId) {
        this.merchandiserId = merchandiserId;
    }

    public void setOrderSumPrice(float orderSumPrice) {
        this.orderSumPrice = orderSumPrice;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * bean and in what writeToParcel writes.
     */
    public void setProductInfoList(List<ProductInfoListBean> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // For standard List implementations, printing productInfoList calls each element's
        // ProductInfoListBean.toString.
        return "CreateCustomerOderRequestBean{" +
                "merchandiserId='" + merchandiserId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", shippingTime='" + shippingTime + '\'' +
                ", orderSumPrice=" + orderSumPrice +
                ", customerReceiver='" + customerReceiver + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerAddress='" + customerAddress + '\'' +
                ", type=" + type +
                ", productInfoList=" + productInfoList +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: the constructor below reads the same types in the same
        // sequence. Adding, removing or reordering a field in only one of the two places makes
        // every later field read from the wrong position.
        dest.writeString(this.merchandiserId);
        dest.writeString(this.customerId);
        dest.writeString(this.shippingTime);
        dest.writeFloat(this.orderSumPrice);
        dest.writeString(this.customerReceiver);
        dest.writeString(this.customerPhone);
        dest.writeString(this.customerAddress);
        dest.writeInt(this.type);
        // Written last, as a length followed by each element's own writeToParcel output.
        dest.writeTypedList(this.productInfoList);
    }

    /**
     * Mirrors writeToParcel field by field; being protected, it is reached from outside only
     * through CREATOR.
     */
    protected CreateCustomerOderRequestBean(Parcel in) {
        this.merchandiserId = in.readString();
        this.customerId = in.readString();
        this.shippingTime = in.readString();
        this.orderSumPrice = in.readFloat();
        this.customerReceiver = in.readString();
        this.customerPhone = in.readString();
        this.customerAddress = in.readString();
        this.type = in.readInt();
        // For example, a list of two lines is read as length 2 followed by two records, each
        // rebuilt by ProductInfoListBean.CREATOR.
        this.productInfoList = in.createTypedArrayList(ProductInfoListBean.CREATOR);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild the bean. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<CreateCustomerOderRequestBean> CREATOR = new Creator<CreateCustomerOderRequestBean>() {
        @Override
        public CreateCustomerOderRequestBean createFromParcel(Parcel source) {
            return new CreateCustomerOderRequestBean(source);
        }

        @Override
        public CreateCustomerOderRequestBean[] newArray(int size) {
            return new CreateCustomerOderRequestBean[size];
        }
    };


    /**
     * One product line of the order, static so it can be created and parcelled without an outer
     * instance.
     */
    public static class ProductInfoListBean implements Parcelable {
        /**
         * product_id : 3
         * colour : 红色
         * yards : F5支
         * piece : 2
         * pair : 12
         * specifications :2 多规格对应的数量
         * unit_price : 150
         */

        private String productId;
        private String colour;  //颜色
        /**
         * Size label kept as free text; no format is enforced.
         */
        private String yards;
        /**
         * Per the notes above, 2 pieces can go with 12 pairs in pair; the two counts are stored
         * separately and never checked against each other.
         */
        private int piece;
        private int pair;
        /**
         * Quantity for multi-specification orders per the notes above; nothing here ties it to the
         * outer type field.
         */
        private int specifications;
        /**
         * Price per unit; the bean never multiplies it by piece, pair or specifications.
         */
        private float unitPrice;

        /**
         * Leaves the strings null and the numbers at 0 until set.
         */
        public ProductInfoListBean() {

        }

        public String getColour() {
            return colour;
        }

        public int getPair() {
            return pair;
        }

        public int getPiece() {
            return piece;
        }

        public String getProductId() {
            return productId;
        }

        public int getSpecifications() {
            return specifications;
        }

        public float getUnitPrice() {
            return unitPrice;
        }

        public String getYards() {
            return yards;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setPair(int pair) {
            this.pair = pair;
        }

        public void setPiece(int piece) {
            this.piece = piece;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSpecifications(int specifications) {
            this.specifications = specifications;
        }

        public void setUnitPrice(float unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setYards(String yards) {
            this.yards = yards;
        }

        @Override
        public String toString() {
            return "ProductInfoListBean{" +
                    "productId='" + productId + '\'' +
                    ", colour='" + colour + '\'' +
                    ", yards='" + yards + '\'' +
                    ", piece=" + piece +
                    ", pair=" + pair +
                    ", specifications=" + specifications +
                    ", unitPrice=" + unitPrice +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same ordering rule as the outer writer applies: the constructor below must read
            // these seven values in exactly this order.
            dest.writeString(this.productId);
            dest.writeString(this.colour);
            dest.writeString(this.yards);
            dest.writeInt(this.piece);
            dest.writeInt(this.pair);
            dest.writeInt(this.specifications);
            dest.writeFloat(this.unitPrice);
        }

        protected ProductInfoListBean(Parcel in) {
            this.productId = in.readString();
            this.colour = in.readString();
            this.yards = in.readString();
            this.piece = in.readInt();
            this.pair = in.readInt();
            this.specifications = in.readInt();
            this.unitPrice = in.readFloat();
        }

        /**
         * Used both by Android directly and by the outer bean's createTypedArrayList to rebuild
         * each list element.
         */
        public static final Creator<ProductInfoListBean> CREATOR = new Creator<ProductInfoListBean>() {
            @Override
            public ProductInfoListBean createFromParcel(Parcel source) {
                return new ProductInfoListBean(source);
            }

            @Override
            public ProductInfoListBean[] newArray(int size) {
                return new ProductInfoListBean[size];
            }
        };
    }
}
