/*
 * Combines a product header with that product's stock records. The record list and its lazy
 * creation come from PageResponseBean, and this class adds only the product and supplier fields.
 * It is not Parcelable, so it is passed around as an object or rebuilt from JSON, not put in an
 * Intent.
 */
package com.ixralix.javacode.bean;

import com.lwkandroid.lib.core.annotation.NotProguard;

/**
 * Paged stock in/out records of one product, with that product's header. The paging fields are
 * inherited from PageResponseBean.
 */
@NotProguard
public class StockRecordResponseBean extends PageResponseBean<StockRecordItemBean> {

    /**
     * Product and supplier ids are kept as strings, not parsed numbers.
     */
    private String productId;
    private String productName;
    private String picUrl;          //商品图片
    private String supplierId;
    private String supplierName;

    public StockRecordResponseBean() {
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public String toString() {
        // The call to getRecords() creates an empty list if records was null. Printing this bean
        // therefore leaves records non-null, and it shows [] rather than null.
        return "StockRecordResponseBean{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", records=" + getRecords() +
                '}';
    }
}
