/*
 * Fetches one page of stock records with a POST whose parameters go as a JSON body. It sends the
 * page index and size, the logged-in user's supplier id, and the keyword and goods type taken from
 * params. The response is then reduced to its record list.
 */
package com.ixralix.javacode.project.stock.list.factory;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.PageResponseBean;
import com.ixralix.javacode.bean.StockListItemBean;
import com.ixralix.javacode.bean.StockListResponseBean;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class StockListForFactoryModel extends MvpBaseModelImpl implements StockListForFactoryContract.IModel {
    @Override
    public Observable<List<StockListItemBean>> requestPage(int pageIndex, int pageSize, long delay, Object... params) {
        // params must hold at least two elements; the fragment passes the keyword first and the
        // goods-type code second.
        ApiPostRequest request = RxHttp.post("/app/stock/info/page")
                .addParam("current", pageIndex)
                .addParam("size", pageSize)
                .addParam("supplierId", LoginHelper.getInstance().getUserInfo().getSupplierId())
                .addParam("productName", params[0])
                .addParam("type", params[1]);
        request.useJsonBody();

        // The method reference requires StockListResponseBean to be a PageResponseBean, and
        // getRecords yields the page's rows.
        return request.parseAsObject(StockListResponseBean.class)
                .map(PageResponseBean::getRecords);
    }
}
