/*
 * An RxJava Function that copies the supply order id, receiver name, phone and address, shipping
 * order number and shipping picture it was built with onto each DeliverPartsRequestBean passed
 * through it. Before it attaches the product list, it sets each product's piece count from that
 * product's selected case number. The number chosen in the confirm list therefore ends up in the
 * request. The same bean instance comes back out, changed in place.
 */
package com.ixralix.javacode.project.order.deliver.confirm;

import com.ixralix.javacode.bean.DeliverPartsRequestBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Holds six strings and a list, and fills the incoming DeliverPartsRequestBean with them as
 * DeliverConfirmModel.uploadDeliverInfo does. It then returns the same bean, so the chain continues with it.
 */
public final class DeliverConfirmFunction implements Function<DeliverPartsRequestBean, DeliverPartsRequestBean>
{
    public final String supplyOrderId;
    public final String receiverName;
    public final String receiverPhone;
    public final String receiverAddress;
    public final String shippingOrderNo;
    public final String shippingOrderPic;
    /**
     * The list is held by reference, so apply changes these product objects and the caller's list
     * sees the new piece values too.
     */
    public final List<SingleSpecsProductBean> productList;

    public DeliverConfirmFunction(String supplyOrderId, String receiverName, String receiverPhone, String receiverAddress, String shippingOrderNo, String shippingOrderPic, List<SingleSpecsProductBean> productList)
    {
        this.supplyOrderId = supplyOrderId;
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        this.receiverAddress = receiverAddress;
        this.shippingOrderNo = shippingOrderNo;
        this.shippingOrderPic = shippingOrderPic;
        this.productList = productList;
    }

    @Override
    public final DeliverPartsRequestBean apply(DeliverPartsRequestBean bean) throws Throwable
    {
        bean.setSupplyOrderId(this.supplyOrderId);
        bean.setReceiverName(this.receiverName);
        bean.setReceiverPhone(this.receiverPhone);
        bean.setReceiverAddress(this.receiverAddress);
        bean.setShippingOrderNo(this.shippingOrderNo);
        bean.setShippingOrderPic(this.shippingOrderPic);
        // productList must not be null, because the loop dereferences it. An empty list leaves the
        // bean with an empty product list.
        for (SingleSpecsProductBean product : this.productList)
        {
            // Piece is overwritten with the selected case number. For example, a product chosen at
            // 3 cases is sent with piece 3.
            product.setPiece(product.getSelected_case_number());
        }
        bean.setProductList(this.productList);
        return bean;
    }
}
