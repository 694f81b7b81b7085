/*
 * Builds the delivery-progress URL for an order and fetches it through RxHttp as a
 * DeliverProgressInfoBean.
 */
package com.ixralix.javacode.project.order.deliver.progress;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.DeliverProgressInfoBean;
import com.ixralix.javacode.net.ApiURL;

import io.reactivex.rxjava3.core.Observable;

class OrderDeliverProgressModel extends MvpBaseModelImpl implements OrderDeliverProgressContract.IModel
{
    @Override
    public Observable<DeliverProgressInfoBean> getDeliverProgress(String orderId, int orderType)
    {
        // Type 100 uses the customer path and any other value uses the supply path. orderId
        // replaces {id}, so order A gives .../app/customer/order/deliver/A.
        String url = orderType == 100
                ? (ApiURL.baseUrl + "/app/customer/order/deliver/{id}").replace("{id}", orderId)
                : (ApiURL.baseUrl + "/app/supply/order/deliver/{id}").replace("{id}", orderId);
        return RxHttp.get(url)
                .parseAsObject(DeliverProgressInfoBean.class);
    }
}
