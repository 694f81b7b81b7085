package com.ixralix.javacode.project.order.deliver.confirm;

import com.ixralix.javacode.bean.DeliverPartsRequestBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Holds six strings and a list, and fills the incoming DeliverPartsRequestBean with them as
 * DeliverConfirmModel.uploadDeliverInfo does. It then returns the same bean, so the chain continues with it.
 */
public final /* synthetic */ class DeliverConfirmFunction implements Function
{
    public final /* synthetic */ String f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ List f$6;

    public /* synthetic */ DeliverConfirmFunction(String str, String str2, String str3, String str4, String str5, String str6, List list)
    {
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = str3;
        this.f$3 = str4;
        this.f$4 = str5;
        this.f$5 = str6;
        this.f$6 = list;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws Throwable
    {
        // The input must be a DeliverPartsRequestBean; anything else throws ClassCastException.
        DeliverPartsRequestBean bean = (DeliverPartsRequestBean) obj;
        bean.setSupplyOrderId(this.f$0);
        bean.setReceiverName(this.f$1);
        bean.setReceiverPhone(this.f$2);
        bean.setReceiverAddress(this.f$3);
        bean.setShippingOrderNo(this.f$4);
        bean.setShippingOrderPic(this.f$5);
        for (Object product : this.f$6)
        {
            ((SingleSpecsProductBean) product).setPiece(((SingleSpecsProductBean) product).getSelected_case_number());
        }
        bean.setProductList(this.f$6);
        return bean;
    }
}
