package com.ixralix.javacode.project.order.deliver.confirm;

import com.ixralix.javacode.bean.DeliverPartsRequestBean;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Holds six strings and a list, and passes them with the incoming DeliverPartsRequestBean to
 * DeliverConfirmModel.access$3000. It then returns the same bean, so the chain continues with it.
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
        DeliverConfirmModel.access$3000(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, bean);
        return bean;
    }
}
