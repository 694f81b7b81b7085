/*
 * Fetches an order's unconfirmed-deliver-order state with a GET request and parses the response
 * into UnConfirmDeliverOrderBean.
 */
package com.ixralix.javacode.project.order.supply.detail;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.UnConfirmDeliverOrderBean;
import com.ixralix.javacode.net.ApiURL;

import io.reactivex.rxjava3.core.Observable;

class SupplyOrderDetailModel extends MvpBaseModelImpl implements SupplyOrderDetailContract.IModel
{
    @Override
    public Observable<UnConfirmDeliverOrderBean> fetchUnConfirmDeliverOrder(String orderId)
    {
        // The order id replaces the {id} placeholder in the path exactly as given, with no
        // encoding applied here.
        return RxHttp.get((ApiURL.baseUrl + "/app/supply/order/invoice/spot/{id}").replace("{id}", orderId))
                .parseAsObject(UnConfirmDeliverOrderBean.class);
    }
}
