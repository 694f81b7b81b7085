/*
 * Describes one product line of a single-spec order: its identity, size, colour, piece and pair
 * counts, prices held as strings, issued and remaining counts, and a nested sole part. It also
 * holds selected_case_number, a selection count that the two getSelected methods multiply by
 * specifications, and by unit price, to give totals for what is chosen. Equality and hashing use
 * only productId, yards and colour, so two beans for the same product, size and colour match even
 * when their counts or selection differ. The whole state, including the nested
 * SingleSpecsPartsBean and the selection count, moves through a Parcel in one fixed order.
 */
package com.ixralix.javacode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lwkandroid.lib.core.annotation.NotProguard;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

@NotProguard
public class SingleSpecsProductBean implements Parcelable {

    private String productId;
    private String picUrl;//  产品图片路径
    private String productName;// 产品名称
    private String yards;// 产品码数
    private String colour;//产品颜色
    private int piece;// 部件总产品只数
    private int pair;// 部件总产品套数
    /**
     * Used as the multiplier per selected case in both selection totals, so a value of 0 makes
     * both totals 0.
     */
    private int specifications;//规格
    private String sumPrice;//总价
    private String totalCost;//总成本
    /**
     * Parsed with Float.parseFloat in getSelectedTotalPriceValue, so it must hold a plain number
     * with '.' as the decimal point. A null or non-numeric value throws there.
     */
    private String unitPrice;//售价 1双的价格
    private String cost;//成本  1双的成本
    private int issuedPiece;//已出只数
    private int issuedPair;//已出双数
    private int pieceYet;//剩余只数
    private int pairYet;//剩余双数
    private SingleSpecsPartsBean soleInfo;

    // 选择框数量
    private int selected_case_number;

    public SingleSpecsProductBean() {
    }

    @Override
    public boolean equals(Object o) {
        // Only productId, yards and colour are compared, and Objects.equals treats two nulls as
        // equal. The exact-class check keeps a subclass instance from equalling a base instance.
        if (this == o) return true;
        if (o == null || SingleSpecsProductBean.class != o.getClass()) return false;
        SingleSpecsProductBean that = (SingleSpecsProductBean) o;
        return Objects.equals(productId, that.productId) &&
                Objects.equals(yards, that.yards) &&
                Objects.equals(colour, that.colour);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so beans that are equal land in the
        // same HashMap or HashSet bucket. Keep the two methods in sync if the key changes.
        return Objects.hash(productId, yards, colour);
    }

    public String getColour() {
        return colour;
    }

    public String getCost() {
        return cost;
    }

    public int getIssuedPair() {
        return issuedPair;
    }

    public int getIssuedPiece() {
        return issuedPiece;
    }

    public int getPair() {
        return pair;
    }

    public int getPairYet() {
        return pairYet;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPiece() {
        return piece;
    }

    public int getPieceYet() {
        return pieceYet;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Pairs chosen are specifications times selected cases; for example, 6 per case and 3 cases
     * give 18. The int multiplication wraps on overflow.
     */
    public int getSelectedTotalPairValue() {
        int spec = getSpecifications();
        return spec * selected_case_number;
    }

    public float getSelectedTotalPriceValue() {
        // Throws NumberFormatException if unitPrice is not numeric and NullPointerException if it
        // is null, so unitPrice must be set before this is called.
        float price = Float.parseFloat(getUnitPrice()); // 单价
        int spec = getSpecifications(); // 规格
        // Example: unitPrice "12.5", 2 cases and specifications 6 give 12.5 × 2 × 6 = 150.0.
        float totalPrice = price * selected_case_number * spec;

        // 固定使用'.'作小数点，以便Float.parseFloat能解析
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Rounds to two decimals using DecimalFormat's default half-even rounding. "#.00" requires
        // no integer digit, so 0.5 formats as ".50", which parseFloat still accepts.
        String format = df.format(totalPrice);
        // Parsing back gives a float near the rounded value; for example, "150.00" gives 150.0. A
        // float such as 29.97 still carries binary error.
        return Float.parseFloat(format);
    }

    public int getSelected_case_number() {
        return selected_case_number;
    }

    public SingleSpecsPartsBean getSoleInfo() {
        return soleInfo;
    }

    public int getSpecifications() {
        return specifications;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getYards() {
        return yards;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setIssuedPair(int issuedPair) {
        this.issuedPair = issuedPair;
    }

    public void setIssuedPiece(int issuedPiece) {
        this.issuedPiece = issuedPiece;
    }

    public void setPair(int pair) {
        this.pair = pair;
    }

    public void setPairYet(int pairYet) {
        this.pairYet = pairYet;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setPieceYet(int pieceYet) {
        this.pieceYet = pieceYet;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSelected_case_number(int selected_case_number) {
        this.selected_case_number = selected_case_number;
    }

    public void setSoleInfo(SingleSpecsPartsBean soleInfo) {
        this.soleInfo = soleInfo;
    }

    public void setSpecifications(int specifications) {
        this.specifications = specifications;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    @Override
    public String toString() {
        return "SingleSpecsProductBean{" +
                "productId='" + productId + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", yards='" + yards + '\'' +
                ", colour='" + colour + '\'' +
                ", piece=" + piece +
                ", pair=" + pair +
                ", specifications=" + specifications +
                ", sumPrice='" + sumPrice + '\'' +
                ", totalCost='" + totalCost + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", cost='" + cost + '\'' +
                ", issuedPiece=" + issuedPiece +
                ", issuedPair=" + issuedPair +
                ", pieceYet=" + pieceYet +
                ", pairYet=" + pairYet +
                ", soleInfo=" + soleInfo +
                ", selected_case_number=" + selected_case_number +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout and must match the Parcel constructor read for
        // read, including where the ints sit between the strings.
        dest.writeString(this.productId);
        dest.writeString(this.picUrl);
        dest.writeString(this.productName);
        dest.writeString(this.yards);
        dest.writeString(this.colour);
        dest.writeInt(this.piece);
        dest.writeInt(this.pair);
        dest.writeInt(this.specifications);
        dest.writeString(this.sumPrice);
        dest.writeString(this.totalCost);
        dest.writeString(this.unitPrice);
        dest.writeString(this.cost);
        dest.writeInt(this.issuedPiece);
        dest.writeInt(this.issuedPair);
        dest.writeInt(this.pieceYet);
        dest.writeInt(this.pairYet);
        // The nested part is written with its class name and data, so the reader needs a class
        // loader that can find SingleSpecsPartsBean. A null soleInfo is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.soleInfo, flags);
        // The selection count is parcelled too, so a bean passed to another screen keeps the
        // chosen number of cases.
        dest.writeInt(this.selected_case_number);
    }

    protected SingleSpecsProductBean(Parcel in) {
        this.productId = in.readString();
        this.picUrl = in.readString();
        this.productName = in.readString();
        this.yards = in.readString();
        this.colour = in.readString();
        this.piece = in.readInt();
        this.pair = in.readInt();
        this.specifications = in.readInt();
        this.sumPrice = in.readString();
        this.totalCost = in.readString();
        this.unitPrice = in.readString();
        this.cost = in.readString();
        this.issuedPiece = in.readInt();
        this.issuedPair = in.readInt();
        this.pieceYet = in.readInt();
        this.pairYet = in.readInt();
        // Uses SingleSpecsPartsBean's loader to resolve the written class name and reach its
        // CREATOR.
        this.soleInfo = in.readParcelable(SingleSpecsPartsBean.class.getClassLoader());
        this.selected_case_number = in.readInt();
    }

    /**
     * The framework's entry point for unparceling; it builds each bean through the protected
     * Parcel constructor.
     */
    public static final Creator<SingleSpecsProductBean> CREATOR = new Creator<SingleSpecsProductBean>() {
        @Override
        public SingleSpecsProductBean createFromParcel(Parcel source) {
            return new SingleSpecsProductBean(source);
        }

        @Override
        public SingleSpecsProductBean[] newArray(int size) {
            return new SingleSpecsProductBean[size];
        }
    };
}
