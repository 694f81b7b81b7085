package com.ixralix.javacode.project.stock.detail;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 库存查询
 */
class StockDetailModel extends MvpBaseModelImpl implements StockDetailContract.IModel {

    @Override
    public Observable<StockDetailInfoBean> fetchDetail(StockListItemBean listItemBean, int itemType) {
        // Sends five fields of the list item plus the type, and parses the reply as
        // StockDetailInfoBean. listItemBean must not be null.
        return ((ApiPostRequest) ((ApiPostRequest) ((ApiPostRequest) ((ApiPostRequest) ((ApiPostRequest) ((ApiPostRequest) RxHttp.c("/app/stock/info/detail")
                .t("productId", listItemBean.getProductId()))
                .t("picUrl", listItemBean.getPicUrl()))
                .t("productName", listItemBean.getProductName()))
                .t("supplierName", listItemBean.getSupplierName()))
                .t("supplierId", listItemBean.getSupplierId()))
                .q("type", itemType))
                .g0().j0(StockDetailInfoBean.class);
    }
}
