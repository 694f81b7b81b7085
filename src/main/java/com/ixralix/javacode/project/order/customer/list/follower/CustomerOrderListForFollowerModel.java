/*
 * Fetches one page of the follower's customer orders. It posts a JSON body with the page number,
 * the page size and a status of 0, parses the reply as a paged response, and emits only its
 * records list.
 */
package com.ixralix.javacode.project.order.customer.list.follower;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;
import com.ixralix.javacode.bean.CustomerOrderListResponseBean;
import com.ixralix.javacode.bean.PageResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class CustomerOrderListForFollowerModel extends MvpBaseModelImpl
        implements CustomerOrderListForFollowerContract.IModel
{
    @Override
    public Observable<List<CustomerOrderListItemBean>> queryOrderPage(int pageCurrentNo, int pageSize, long timestamp, String... orderIds)
    {
        ApiPostRequest request = RxHttp.post("/app/customer/order/page")
                .addParam("current", pageCurrentNo)
                .addParam("size", pageSize)
                .addParam("status", 0);
        request.useJsonBody();
        // Request and parsing errors pass through this Observable to the presenter's ApiObserver.
        return request.parseAsObject(CustomerOrderListResponseBean.class)
                .map(PageResponseBean::getRecords);
    }
}
