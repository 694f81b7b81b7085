/*
 * Fetches one page of deliver orders from one of two POST endpoints, chosen by the order type in
 * args[1]. Confirms receipt of an order with a GET call. Page requests send current, size and the
 * order id in a JSON body, and map the paged response to its record list.
 */
package com.ixralix.javacode.project.order.deliver.list.company;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.bean.DeliverOrderListResponseBean;
import com.ixralix.javacode.bean.PageResponseBean;
import com.ixralix.javacode.net.ApiURL;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedList;
import java.util.List;

class DeliverOrderListForCompanyModel extends MvpBaseModelImpl implements DeliverOrderListForCompanyContract.IModel
{
    @Override
    public Observable<List<DeliverOrderListItem>> fetchPage(int page, int pageSize, long timeMillis, Object... args)
    {
        // args[1] must be an Integer, because the cast unboxes it. A call with fewer than two args
        // throws.
        int orderType = (int) args[1];
        if (orderType == 100)
        {
            return RxHttp.post("/app/customer/order/invoice/page")
                    .addParam("current", page)
                    .addParam("size", pageSize)
                    .addParam("customerOrderId", args[0])//客供订单id
                    .useJsonBody()
                    .parseAsObject(DeliverOrderListResponseBean.class)
                    .map(PageResponseBean::getRecords);
        } else if (orderType == 101)
        {
            return RxHttp.post("/app/supply/order/invoice/page")
                    .addParam("current", page)
                    .addParam("size", pageSize)
                    .addParam("supplyOrderId", args[0])//供货订单id
                    .useJsonBody()
                    .parseAsObject(DeliverOrderListResponseBean.class)
                    .map(PageResponseBean::getRecords);
        }
        // Any other type yields an empty list, which the presenter treats as the final page
        // because its size is below 20.
        return Observable.just(new LinkedList<>());
    }

    @Override
    public Observable<String> confirmReceived(DeliverOrderListItem bean)
    {
        // The order id replaces the {id} placeholder in the path. The base URL is added here,
        // while the page endpoints pass relative paths.
        return RxHttp.get((ApiURL.baseUrl + "/app/invoice/info/info/confirm/{id}").replace("{id}", bean.getId()))
                .parseAsObject(String.class);
    }
}
