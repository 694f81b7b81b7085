/*
 * Posts one page query for supply orders as a JSON body and maps the parsed response to its
 * records list.
 */
package com.ixralix.javacode.project.order.supply.list.factory;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;
import com.ixralix.javacode.bean.SupplyOrderListResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description : 工厂端-供应链订单列表模型类
 */
class SupplyOrderListForFactoryModel extends MvpBaseModelImpl
        implements SupplyOrderListForFactoryContract.IModel {
    @Override
    public Observable<List<SupplyOrderListItemBean>> requestPage(int pageIndex,
                                                                 int pageItemLimit,
                                                                 long timestamp,
                                                                 Object... params) {
        // params must hold status, type and supplierId in that order, as the fragment passes them;
        // a shorter array throws before any request is sent. For example, reload sends current=1,
        // size=20 and those three values.
        return RxHttp.post("/app/supply/order/page")
                .addParam("current", pageIndex)
                .addParam("size", pageItemLimit)
                .addParam("status", params[0])
                .addParam("type", params[1])
                .addParam("supplierId", params[2])
                .useJsonBody()
                .parseAsObject(SupplyOrderListResponseBean.class)
                .map(responseBean -> responseBean.getRecords());
    }

}
