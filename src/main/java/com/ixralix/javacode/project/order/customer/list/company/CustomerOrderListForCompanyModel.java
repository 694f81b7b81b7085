/*
 * Fetches one page of customer orders by posting the page number, page size, customer name and
 * status as a JSON body to the order page endpoint. It then maps the parsed response to its list
 * of records.
 */
package com.ixralix.javacode.project.order.customer.list.company;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;
import com.ixralix.javacode.bean.CustomerOrderListResponseBean;
import com.ixralix.javacode.bean.PageResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class CustomerOrderListForCompanyModel extends MvpBaseModelImpl implements CustomerOrderListForCompanyContract.IModel
{
    @Override
    public Observable<List<CustomerOrderListItemBean>> fetchPage(int page, int pageSize, long timestamp,Object ... types)
    {
        ApiPostRequest request = RxHttp.post("/app/customer/order/page")
                .addParam("current", page)
                .addParam("size", pageSize)
                .addParam("customerName", types[0])
                .addParam("status", types[1]);
        request.useJsonBody();
        return request
                .parseAsObject(CustomerOrderListResponseBean.class)
                .map(PageResponseBean::getRecords);
    }

}
