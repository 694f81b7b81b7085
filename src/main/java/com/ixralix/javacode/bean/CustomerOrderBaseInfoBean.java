/*
 * Holds the details of one existing customer order. These cover status, times, the customer and
 * merchandiser, the delivery contact, the price total, piece and pair totals, and the product
 * lines as SingleSpecsProductBean items. Values arrive through setters and are read through
 * getters. isOverdue is worked out from overdueFlag, not from the stored overdue field. Parcelling
 * writes seventeen values in a fixed order that the protected Parcel constructor reads back the
 * same way, and the product list is handled through SingleSpecsProductBean's own writer and
 * CREATOR.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

@NotProguard
public class CustomerOrderBaseInfoBean implements Parcelable {

    /**
     * id   订单id
     * status 订单状态：10  初始化
     *                20  已送出
     *                30  已收货
     *                40  已完成
     *                -1 已删除
     * create_time  创建时间
     * customer_id	客户id
     * customer_name	客户名称
     * shipping_time	发货时间
     * merchandiser_id	业务员id
     * merchandiser_name	业务员姓名
     * customer_receiver	客户接货人
     * customer_phone: 客户电话
     * customer_address: 客户地址
     * order_sum_price:    总金额
     * total_piece: 单规格商品总件数
     * total_pair: 总数量（由单规格商品总双数和多规格商品总数量求和而来）
     * productList:   [//多规格商品,如果有
     * {
     * product_id   商品id
     * colour	    颜色
     * yards	  尺码
     * unit_price	商品单价
     * piece	当前订单这个商品的件数
     * pair	当前订单这个商品的双数
     * specifications	当前订单这个商品的数量（红色F7m支  3双）
     * yards_ratio	尺码配比
     * }
     * ]
     * <p>
     * overdue_flag = -1 超时
     * overdue_flag= 0 不超时
     * overdue_flag= 1 超时支付
     * overdue_flag= 2 已支付
     * overdue_flag= 3 不支付
     * overdue_flag= 4 已完成
     */

    private String id;
    /**
     * Order state code; the notes above list 10, 20, 30, 40 and -1, but any int is stored as
     * given.
     */
    private int status;
    private String createTime;
    private String customerId;
    private String customerName;
    private String shippingTime;
    private String merchandiserId;
    private String merchandiserName;
    private String customerReceiver;
    private String customerPhone;
    private String customerAddress;
    /**
     * The total is kept as the String it was set to, so this class does no rounding or number
     * parsing on it.
     */
    private String orderSumPrice;
    /**
     * Per the notes above, this counts pieces of single-specification products only.
     */
    private int totalPiece;
    /**
     * Per the notes above, this is single-specification pairs plus multi-specification quantities;
     * the bean stores it and never recomputes it from productInfoList.
     */
    private int totalPair;
    /**
     * Elements must be Parcelable and must have a CREATOR, since both writeTypedList and
     * createTypedArrayList depend on them.
     */
    private List<SingleSpecsProductBean> productInfoList;
    /**
     * One of the codes -1, 0, 1, 2, 3 or 4 from the notes above; only 1 makes isOverdue return
     * true.
     */
    private int overdueFlag;
    /**
     * Goes into toString and the Parcel, but isOverdue does not read it.
     */
    private boolean overdue;

    /**
     * Fields start as null, 0 and false until the setters run.
     */
    public CustomerOrderBaseInfoBean() {
    }

    public String getCreateTime() {
        return createTime;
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

    public String getId() {
        return id;
    }

    public String getMerchandiserId() {
        return merchandiserId;
    }

    public String getMerchandiserName() {
        return merchandiserName;
    }

    public String getOrderSumPrice() {
        return orderSumPrice;
    }

    public int getOverdueFlag() {
        return overdueFlag;
    }

    public List<SingleSpecsProductBean> getProductInfoList() {
        return productInfoList;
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
     * Only the value 1 is tested: overdueFlag 1 gives true, while -1, 0, 2, 3 and 4 all give
     * false.
     */
    public boolean isOverdue() {
        return overdueFlag == 1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchandiserId(String merchandiserId) {
        this.merchandiserId = merchandiserId;
    }

    public void setMerchandiserName(String merchandiserName) {
        this.merchandiserName = merchandiserName;
    }

    public void setOrderSumPrice(String orderSumPrice) {
        this.orderSumPrice = orderSumPrice;
    }

    public void setOverdueFlag(int overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    public void setProductInfoList(List<SingleSpecsProductBean> productInfoList) {
        this.productInfoList = productInfoList;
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
        // Prints the list under the label productList, which matches the key in the notes rather
        // than the field name.
        return "CustomerOrderBaseInfoBean{" +
                "id='" + id + '\'' +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", shippingTime='" + shippingTime + '\'' +
                ", merchandiserId='" + merchandiserId + '\'' +
                ", merchandiserName='" + merchandiserName + '\'' +
                ", customerReceiver='" + customerReceiver + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", customerAddress='" + customerAddress + '\'' +
                ", orderSumPrice='" + orderSumPrice + '\'' +
                ", totalPiece=" + totalPiece +
                ", totalPair=" + totalPair +
                ", productList=" + productInfoList +
                ", overdueFlag=" + overdueFlag +
                ", overdue=" + overdue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: the constructor below reads the same seventeen values in this order, so
        // any change must be made in both methods.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.createTime);
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.shippingTime);
        dest.writeString(this.merchandiserId);
        dest.writeString(this.merchandiserName);
        dest.writeString(this.customerReceiver);
        dest.writeString(this.customerPhone);
        dest.writeString(this.customerAddress);
        dest.writeString(this.orderSumPrice);
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
        // A null list goes out as length -1 and comes back null; otherwise each element is written
        // with SingleSpecsProductBean's own writeToParcel.
        dest.writeTypedList(this.productInfoList);
        dest.writeInt(this.overdueFlag);
        // The boolean is written as one byte, 1 for true and 0 for false, and the constructor
        // turns it back with a not-zero test.
        dest.writeByte(this.overdue ? (byte) 1 : (byte) 0);
    }

    /**
     * Protected so outside callers go through CREATOR; it reads values in the exact order
     * writeToParcel put them.
     */
    protected CustomerOrderBaseInfoBean(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.createTime = in.readString();
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.shippingTime = in.readString();
        this.merchandiserId = in.readString();
        this.merchandiserName = in.readString();
        this.customerReceiver = in.readString();
        this.customerPhone = in.readString();
        this.customerAddress = in.readString();
        this.orderSumPrice = in.readString();
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
        // Rebuilt with SingleSpecsProductBean.CREATOR, which must match the element type that
        // writeTypedList wrote.
        this.productInfoList = in.createTypedArrayList(SingleSpecsProductBean.CREATOR);
        this.overdueFlag = in.readInt();
        this.overdue = in.readByte() != 0;
    }

    /**
     * Android finds this public static final CREATOR to rebuild the bean; newArray gives an array
     * of nulls of the given size.
     */
    public static final Creator<CustomerOrderBaseInfoBean> CREATOR = new Creator<CustomerOrderBaseInfoBean>() {
        @Override
        public CustomerOrderBaseInfoBean createFromParcel(Parcel source) {
            return new CustomerOrderBaseInfoBean(source);
        }

        @Override
        public CustomerOrderBaseInfoBean[] newArray(int size) {
            return new CustomerOrderBaseInfoBean[size];
        }
    };
}
