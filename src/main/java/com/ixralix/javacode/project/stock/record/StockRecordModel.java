/*
 * Builds the POST request for one page of a product's stock changes and parses the reply into a
 * response bean that holds both the product header and the page's records.
 */
package com.ixralix.javacode.project.stock.record;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.StockRecordResponseBean;

import io.reactivex.rxjava3.core.Observable;

class StockRecordModel extends MvpBaseModelImpl implements StockRecordContract.IModel
{
    @Override
    public Observable<StockRecordResponseBean> fetchChangeDetail(int pageIndex, int pageSize, long timeStamp, String... data)
    {
        ApiPostRequest request = RxHttp.post("/app/stock/info/change/detail")
                .addParam("current", pageIndex)
                .addParam("size", pageSize)
                .addParam("productId", data[0])
                .addParam("supplierId", data[1])
                .addParam("picUrl", data[2]);
        request.useJsonBody();
        return request.parseAsObject(StockRecordResponseBean.class);
    }
}
