/*
 * Declares the calls between the customer list screen, its presenter and its model. The presenter
 * fetches pages from IModel.searchCustomers, where pageIndex starts at 1. It reports back through
 * IView with a refresh result and its no-more flag, an appended page, an end-of-data signal, or an
 * error message for either kind of load.
 */
package com.ixralix.javacode.project.user.customer;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.CustomerInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface CustomerInfoListContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showNoMoreData();

        void showRefreshError(String errorMessage, Throwable throwable);

        void showLoadMoreError(String errorMessage, Throwable throwable);

        void showRefreshResult(List<CustomerInfoBean> result, boolean noMoreData);

        void showLoadMoreResult(List<CustomerInfoBean> result);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
        Observable<List<CustomerInfoBean>> searchCustomers(int pageIndex, int pageSize, long requestTime, String... params);
    }
}
