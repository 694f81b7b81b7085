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
        // current is the page number, starting at 1. size is the page size, which the presenter
        // always passes as 20.
        ApiPostRequest request = RxHttp.c("/app/stock/info/change/detail")
                .q("current", pageIndex)
                .q("size", pageSize)
                .t("productId", data[0])
                .t("supplierId", data[1])
                .t("picUrl", data[2]);
        request.g0();
        return request.j0(StockRecordResponseBean.class);
    }
}
