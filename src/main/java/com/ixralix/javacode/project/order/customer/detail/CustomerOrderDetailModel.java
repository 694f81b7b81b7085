/*
 * Fetches the unconfirmed-deliver state of one order with an HTTP GET through RxHttp. The order id
 * is put into the path template, and the response is parsed into UnConfirmDeliverOrderBean.
 */
package com.ixralix.javacode.project.order.customer.detail;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.UnConfirmDeliverOrderBean;
import com.ixralix.javacode.net.ApiURL;

import io.reactivex.rxjava3.core.Observable;

class CustomerOrderDetailModel extends MvpBaseModelImpl implements CustomerOrderDetailContract.IModel
{

    @Override
    public Observable<UnConfirmDeliverOrderBean> loadUnConfirmDeliverOrder(String orderId)
    {
        String spotInvoiceUrl = ApiURL.baseUrl + "/app/customer/order/invoice/spot/{id}";
        // String.replace substitutes the id for every "{id}". A null orderId makes replace throw
        // NullPointerException before any request is sent.
        return RxHttp.get(spotInvoiceUrl.replace("{id}", orderId))
                .parseAsObject(UnConfirmDeliverOrderBean.class);
    }
}
