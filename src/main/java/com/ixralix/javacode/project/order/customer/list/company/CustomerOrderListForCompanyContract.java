/*
 * Declares the MVP contract for the company customer order list. The model fetches one page of
 * orders as an Observable, and the view receives the refresh and load-more outcomes that the
 * presenter reports.
 */
package com.ixralix.javacode.project.order.customer.list.company;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface CustomerOrderListForCompanyContract
{
    interface IModel extends IMvpBaseModel
    {
        /**
         * The model reads types[0] as the customer name and types[1] as the status, so callers
         * pass both values, with null when there is no status.
         */
        Observable<List<CustomerOrderListItemBean>> fetchPage(int page, int pageSize, long timestamp,Object ... types);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onNoMoreData();

        void onRefreshFailed(String errorMsg, Throwable error);

        void onLoadMoreFailed(String errorMsg, Throwable error);

        void onLoadMoreSuccess(List<CustomerOrderListItemBean> datas);

        void onRefreshSuccess(List<CustomerOrderListItemBean> datas, boolean noMore);
    }
}
