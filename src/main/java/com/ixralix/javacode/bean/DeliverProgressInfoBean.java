/*
 * Holds shipment progress counts for one document: totals required, already shipped and still
 * pending, each in pieces and in pairs, plus a delivered and an undelivered product list. The
 * class does not relate the counts to one another. totalPieceYet is stored as received, not
 * computed, so a totalPiece of 10 and a totalIssuedPiece of 4 give a totalPieceYet of 6 only if 6
 * was set. writeToParcel and the Parcel constructor handle six ints and then the two lists in one
 * fixed order.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.util.List;

/**
 * Every int starts at 0 and both lists start at null after the no-argument constructor.
 */
@NotProguard
public class DeliverProgressInfoBean implements Parcelable {

    /**
     * 单据需要发货总件数
     */
    private int totalPiece;
    /**
     * 单据需要发货总配数
     */
    private int totalPair;
    /**
     * 累计已发总件数
     */
    private int totalIssuedPiece;
    /**
     * 累计已发总配数
     */
    private int totalIssuedPair;
    /**
     * 待发总件数
     */
    private int totalPieceYet;
    /**
     * 待发总配数
     */
    private int totalPairYet;
    /**
     * 已发货的单款
     */
    private List<SingleSpecsProductBean> deliveredInfo;
    /**
     * 未发货的单款
     */
    private List<SingleSpecsProductBean> undeliveredInfo;

    /**
     * Returns the stored list reference itself, so any change a caller makes to the list is seen
     * through this object.
     */
    public List<SingleSpecsProductBean> getDeliveredInfo() {
        return deliveredInfo;
    }

    public int getTotalIssuedPair() {
        return totalIssuedPair;
    }

    public int getTotalIssuedPiece() {
        return totalIssuedPiece;
    }

    public int getTotalPair() {
        return totalPair;
    }

    public int getTotalPairYet() {
        return totalPairYet;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    public int getTotalPieceYet() {
        return totalPieceYet;
    }

    public List<SingleSpecsProductBean> getUndeliveredInfo() {
        return undeliveredInfo;
    }

    public void setDeliveredInfo(List<SingleSpecsProductBean> deliveredInfo) {
        this.deliveredInfo = deliveredInfo;
    }

    public void setTotalIssuedPair(int totalIssuedPair) {
        this.totalIssuedPair = totalIssuedPair;
    }

    public void setTotalIssuedPiece(int totalIssuedPiece) {
        this.totalIssuedPiece = totalIssuedPiece;
    }

    public void setTotalPair(int totalPair) {
        this.totalPair = totalPair;
    }

    public void setTotalPairYet(int totalPairYet) {
        this.totalPairYet = totalPairYet;
    }

    public void setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
    }

    public void setTotalPieceYet(int totalPieceYet) {
        this.totalPieceYet = totalPieceYet;
    }

    public void setUndeliveredInfo(List<SingleSpecsProductBean> undeliveredInfo) {
        this.undeliveredInfo = undeliveredInfo;
    }

    @Override
    public String toString() {
        return "DeliverProgressInfoBean{" +
                "totalPiece=" + totalPiece +
                ", totalPair=" + totalPair +
                ", totalIssuedPiece=" + totalIssuedPiece +
                ", totalIssuedPair=" + totalIssuedPair +
                ", totalPieceYet=" + totalPieceYet +
                ", totalPairYet=" + totalPairYet +
                ", deliveredInfo=" + deliveredInfo +
                ", undeliveredInfo=" + undeliveredInfo +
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
        // Writes six ints in this order, then deliveredInfo, then undeliveredInfo. The constructor
        // must read the same sequence.
        dest.writeInt(this.totalPiece);
        dest.writeInt(this.totalPair);
        dest.writeInt(this.totalIssuedPiece);
        dest.writeInt(this.totalIssuedPair);
        dest.writeInt(this.totalPieceYet);
        dest.writeInt(this.totalPairYet);
        // The two lists share an element type. Swapping their order here or in the constructor
        // would silently exchange delivered and undelivered products instead of failing.
        dest.writeTypedList(this.deliveredInfo);
        dest.writeTypedList(this.undeliveredInfo);
    }

    public DeliverProgressInfoBean() {
    }

    /**
     * Each list comes back as a new ArrayList built with SingleSpecsProductBean.CREATOR, or as
     * null if null was written.
     */
    protected DeliverProgressInfoBean(Parcel in) {
        this.totalPiece = in.readInt();
        this.totalPair = in.readInt();
        this.totalIssuedPiece = in.readInt();
        this.totalIssuedPair = in.readInt();
        this.totalPieceYet = in.readInt();
        this.totalPairYet = in.readInt();
        this.deliveredInfo = in.createTypedArrayList(SingleSpecsProductBean.CREATOR);
        this.undeliveredInfo = in.createTypedArrayList(SingleSpecsProductBean.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array with every slot null.
     */
    public static final Parcelable.Creator<DeliverProgressInfoBean> CREATOR = new Parcelable.Creator<DeliverProgressInfoBean>() {
        @Override
        public DeliverProgressInfoBean createFromParcel(Parcel source) {
            return new DeliverProgressInfoBean(source);
        }

        @Override
        public DeliverProgressInfoBean[] newArray(int size) {
            return new DeliverProgressInfoBean[size];
        }
    };
}
