/*
 * Builds one customer search request per call: a POST to the search path with current, size and
 * customerName sent as a JSON body, and a reply parsed into a list of CustomerInfoBean.
 */
package com.ixralix.javacode.project.user.customer;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.CustomerInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class CustomerInfoListModel extends MvpBaseModelImpl implements CustomerInfoListContract.IModel
{
    @Override
    public Observable<List<CustomerInfoBean>> searchCustomers(int pageIndex, int pageSize, long requestTime, String... params)
    {
        ApiPostRequest request = RxHttp.post("/app/customer/info/search");
        request.addParam("current", pageIndex);
        request.addParam("size", pageSize);
        // params[0] is read as the name, so callers must pass at least one string.
        request.addParam("customerName", params[0]);
        request.useJsonBody();
        return request.parseAsList(CustomerInfoBean.class);
    }
}
