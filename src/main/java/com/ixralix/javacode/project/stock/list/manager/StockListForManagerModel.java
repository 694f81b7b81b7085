/*
 * Sends a JSON POST for one page of stock, carrying page number, page size, supplier name and
 * goods type, and maps the paged response down to its record list.
 */
package com.ixralix.javacode.project.stock.list.manager;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.PageResponseBean;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.bean.StockListResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class StockListForManagerModel extends MvpBaseModelImpl implements StockListForManagerContract.IModel
{
    @Override
    public Observable<List<StockListItemBean>> queryStockList(int pageNum, int pageSize, long requestTime, Object... params)
    {
        ApiPostRequest request = RxHttp.post("/app/stock/info/page");
        // params[0] and params[1] are read without a length check, so fewer than two values throw
        // ArrayIndexOutOfBoundsException.
        request.addParam("current", pageNum)
                .addParam("size", pageSize)
                .addParam("supplierName", params[0])
                .addParam("type", params[1])
                .useJsonBody();
        // getRecords keeps only this page's items, and any other fields of the page response are
        // dropped.
        return request.parseAsObject(StockListResponseBean.class)
                .map(PageResponseBean::getRecords);
    }
}
