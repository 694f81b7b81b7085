package com.ixralix.javacode.project.user.customer;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.CustomerInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class CustomerInfoListModel extends MvpBaseModelImpl implements CustomerInfoListContract.IModel
{
    @Override
    public Observable<List<CustomerInfoBean>> searchCustomers(int pageIndex, int pageSize, long requestTime, String... params)
    {
        ApiBaseRequestOptions options = RxHttp.c("/app/customer/info/search");
        // params[0] is read unconditionally, so an empty varargs array throws
        // ArrayIndexOutOfBoundsException.
        options.q("current", pageIndex);
        options.q("size", pageSize);
        options.t("customerName", params[0]);
        // The options object must be an ApiPostRequest, or this cast throws ClassCastException.
        ApiPostRequest request = (ApiPostRequest) options;
        request.g0();
        return request.i0(CustomerInfoBean.class);
    }
}
