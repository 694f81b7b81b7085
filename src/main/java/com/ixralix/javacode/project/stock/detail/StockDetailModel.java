/*
 * Network side of the stock detail screen: it posts a stock list item's fields and a type number
 * to the detail endpoint and parses the reply as a StockDetailInfoBean.
 */
package com.ixralix.javacode.project.stock.detail;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 库存查询
 */
class StockDetailModel extends MvpBaseModelImpl implements StockDetailContract.IModel {

    @Override
    public Observable<StockDetailInfoBean> fetchDetail(StockListItemBean listItemBean, int itemType) {
        // Sends product id, picture url, product name, supplier name, supplier id and type as a
        // JSON body; any failure reaches the subscriber's error path.
        return RxHttp.post("/app/stock/info/detail")
                .addParam("productId", listItemBean.getProductId())
                .addParam("picUrl", listItemBean.getPicUrl())
                .addParam("productName", listItemBean.getProductName())
                .addParam("supplierName", listItemBean.getSupplierName())
                .addParam("supplierId", listItemBean.getSupplierId())
                .addParam("type", itemType)
                .useJsonBody().parseAsObject(StockDetailInfoBean.class);
    }
}
