/*
 * Acts as the map step in CreateCustomerOrderModel. It writes the order form values into the
 * request bean, then converts each cart product into a ProductInfoListBean in list order. The
 * mapper holds its inputs from construction until apply runs at subscription time.
 */
package com.ixralix.javacode.project.order.customer.create;

import com.ixralix.javacode.bean.CreateCustomerOderRequestBean;
import com.ixralix.javacode.bean.CustomerInfoBean;
import com.ixralix.javacode.bean.FollowerInfoBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.functions.Function;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Fills the order request bean with the order form values and the selected products.
 */
public final class CreateOrderRequestMapper implements Function<CreateCustomerOderRequestBean, CreateCustomerOderRequestBean>
{
    public final int type;
    public final FollowerInfoBean follower;
    public final CustomerInfoBean customer;
    public final String shippingTime;
    public final float orderSumPrice;
    public final String receiverName;
    public final String contactPhone;
    public final String address;
    /**
     * Stores the caller's list reference without a copy, so changes made to that list before apply
     * runs are included.
     */
    public final List<SingleSpecsProductBean> productInfoList;

    public CreateOrderRequestMapper(int type, FollowerInfoBean follower, CustomerInfoBean customer,
                                    String shippingTime, float orderSumPrice, String receiverName,
                                    String contactPhone, String address, List<SingleSpecsProductBean> data)
    {
        this.type = type;
        this.follower = follower;
        this.customer = customer;
        this.shippingTime = shippingTime;
        this.orderSumPrice = orderSumPrice;
        this.receiverName = receiverName;
        this.contactPhone = contactPhone;
        this.address = address;
        this.productInfoList = data;
    }

    @Override
    public final CreateCustomerOderRequestBean apply(CreateCustomerOderRequestBean bean) throws Throwable
    {
        bean.setType(this.type);
        // follower and customer are dereferenced here. If either is null, a NullPointerException
        // is thrown, which the Rx map turns into an error signal.
        bean.setMerchandiserId(this.follower.getMerchandiserId());
        bean.setCustomerId(this.customer.getCustomerId());
        bean.setShippingTime(this.shippingTime);
        bean.setOrderSumPrice(this.orderSumPrice);
        bean.setCustomerReceiver(this.receiverName);
        bean.setCustomerPhone(this.contactPhone);
        bean.setCustomerAddress(this.address);
        // A fresh list keeps the same order as the cart's iteration.
        List<CreateCustomerOderRequestBean.ProductInfoListBean> productInfoList = new LinkedList<>();
        Iterator<SingleSpecsProductBean> iterator = this.productInfoList.iterator();

        while (iterator.hasNext())
        {
            SingleSpecsProductBean data = iterator.next();
            CreateCustomerOderRequestBean.ProductInfoListBean productInfoBean = new CreateCustomerOderRequestBean.ProductInfoListBean();

            productInfoBean.setProductId(data.getProductId());
            productInfoBean.setColour(data.getColour());
            productInfoBean.setYards(data.getYards());
            // piece takes the selected case count and pair the computed pair total, the same
            // values shown in the screen's totals.
            productInfoBean.setPiece(data.getSelected_case_number());
            productInfoBean.setPair(data.getSelectedTotalPairValue());
            productInfoBean.setSpecifications(data.getSpecifications());
            // The unit price is stored as a string and parsed here. Example: "12.5" becomes 12.5f,
            // while a non-numeric string throws NumberFormatException and fails the stream.
            productInfoBean.setUnitPrice(Float.parseFloat(data.getUnitPrice()));

            productInfoList.add(productInfoBean);
        }

        bean.setProductInfoList(productInfoList);
        // Returns the same bean instance it received, now filled.
        return bean;
    }
}
