/*
 * Fetches one order's base info with an HTTP GET through RxHttp. The order id is put into the
 * detail path template, and the response is parsed into CustomerOrderBaseInfoBean.
 */
package com.ixralix.javacode.project.order.customer.detail.baseinfo;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.CustomerOrderBaseInfoBean;
import com.ixralix.javacode.net.ApiURL;

import io.reactivex.rxjava3.core.Observable;

class CustomerOrderBaseInfoModel extends MvpBaseModelImpl implements CustomerOrderBaseInfoContract.IModel
{

    @Override
    public Observable<CustomerOrderBaseInfoBean> loadOrderDetail(String orderId)
    {
        String baseInfoPath = ApiURL.baseUrl + "/app/customer/order/detail/{id}";
        // String.replace substitutes every "{id}". A null orderId throws NullPointerException
        // before the request is built.
        return RxHttp.get(baseInfoPath.replace("{id}", orderId))
                .parseAsObject(CustomerOrderBaseInfoBean.class);
    }
}
