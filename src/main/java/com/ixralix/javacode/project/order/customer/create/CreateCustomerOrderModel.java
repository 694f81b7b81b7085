/*
 * Builds and sends the create-order request as one Observable. A new request bean is filled by
 * CreateOrderRequestMapper in map, then flatMap posts it as JSON and parses the reply as a String.
 */
package com.ixralix.javacode.project.order.customer.create;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.lwkandroid.lib.core.utils.json.JsonUtils;
import com.ixralix.javacode.bean.CreateCustomerOderRequestBean;
import com.ixralix.javacode.bean.CustomerInfoBean;
import com.ixralix.javacode.bean.FollowerInfoBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class CreateCustomerOrderModel extends MvpBaseModelImpl implements CreateCustomerOrderContract.IModel
{
    @Override
    public Observable<String> createOrder(int type, FollowerInfoBean follower, String shippingTime, CustomerInfoBean customer,
                                          String receiverName, String contactPhone, String address, float orderSumPrice,
                                          List<SingleSpecsProductBean> productInfoList)
    {
        // The mapper runs only when the stream is subscribed. Any exception it throws, such as
        // from a null follower or customer, therefore reaches the subscriber's error path rather
        // than the caller.
        return Observable.just(new CreateCustomerOderRequestBean())
                .map(new CreateOrderRequestMapper(
                        type,
                        follower,
                        customer,
                        shippingTime,
                        orderSumPrice,
                        receiverName,
                        contactPhone,
                        address,
                        productInfoList
                ))
                .flatMap((data) ->
                {
                    // Relative endpoint path; the request body is the filled bean serialised to
                    // JSON.
                    ApiPostRequest httpPost = RxHttp.post("/app/customer/order/add");
                    httpPost.setJsonBody(JsonUtils.toJson(data));
                    return httpPost.parseAsObject(String.class);
                });
    }
}
