/*
 * Builds a delivery request from the given order, receiver, shipping number, picture path and
 * product list, then posts it as JSON and emits the reply parsed as a String. The bean's fields
 * are filled and the request is sent only when the presenter subscribes.
 */
package com.ixralix.javacode.project.order.deliver.confirm;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.lwkandroid.lib.core.utils.json.JsonUtils;
import com.ixralix.javacode.bean.DeliverPartsRequestBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class DeliverConfirmModel extends MvpBaseModelImpl
        implements DeliverConfirmContract.IModel
{

    @Override
    public Observable<String> uploadDeliverInfo(String orderId, String receiverName, String receiverPhone, String receiverAddress, String evidenceId, String picPath, List<SingleSpecsProductBean> productList)
    {
        return Observable.just(new DeliverPartsRequestBean())
                .map(bean -> {
                    bean.setSupplyOrderId(orderId);
                    bean.setReceiverName(receiverName);
                    bean.setReceiverPhone(receiverPhone);
                    bean.setReceiverAddress(receiverAddress);
                    // The user's shipping number becomes the shipping order number, and picPath
                    // becomes its picture.
                    bean.setShippingOrderNo(evidenceId);
                    bean.setShippingOrderPic(picPath);
                    // the selected case number is sent as the shipped piece count
                    for (SingleSpecsProductBean product : productList)
                    {
                        // Writes into the caller's beans in place; a product with 4 selected cases
                        // goes out with piece 4.
                        product.setPiece(product.getSelected_case_number());
                    }
                    bean.setProductList(productList);
                    return bean;
                })
                .flatMap(param -> {
                    ApiPostRequest request = RxHttp.post("/app/sole/invoice/info/shipment/entry");
                    // The whole bean is serialized with JsonUtils and sent as the raw JSON body.
                    request.setJsonBody(JsonUtils.toJson(param));
                    return request.parseAsObject(String.class);
                });

    }
}
