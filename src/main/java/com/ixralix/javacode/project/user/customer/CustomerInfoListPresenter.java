/*
 * Keeps the paging state for the customer search and turns model replies into view calls.
 * loadFirstPage bumps firstPageRequest and, on success, resets pageIndex to 1. loadNextPage asks
 * for pageIndex + 1 and advances pageIndex only once that page arrives. Both keep the
 * firstPageRequest value from call time and ignore a success whose value no longer matches, so
 * results for an older search text never reach the list. Subscriptions are bound to the view's
 * lifecycle.
 */
package com.ixralix.javacode.project.user.customer;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.CustomerInfoBean;

import java.util.List;

class CustomerInfoListPresenter extends MvpBasePresenterImpl<CustomerInfoListContract.IView,
        CustomerInfoListContract.IModel> implements CustomerInfoListContract.IPresenter<CustomerInfoListContract.IView, CustomerInfoListContract.IModel>
{
    private int pageIndex = 1;
    /**
     * Rows asked for per page; a reply shorter than this marks the last page.
     */
    private int pageSize = 20;
    /**
     * Counts first-page requests. A reply to a request made before the latest first-page request
     * (an older customer name) is dropped.
     */
    private int firstPageRequest;

    public CustomerInfoListPresenter(CustomerInfoListContract.IView iView, CustomerInfoListContract.IModel iModel)
    {
        super(iView, iModel);
    }

    public void loadNextPage(String... params)
    {
        // Computed now but stored only on success, so a failed page is asked for again on the next
        // load-more.
        int nextPageIndex = pageIndex + 1;
        final int request = firstPageRequest;
        getModel().searchCustomers(nextPageIndex, pageSize, System.currentTimeMillis(), params)
                .compose(bindToLifecycle()).subscribe(new ApiObserver<List<CustomerInfoBean>>()
        {
            @Override
            public void onApiException(ApiException throwable)
            {
                getView().showLoadMoreError(throwable.getDisplayMessage(), throwable);
            }

            @Override
            public void onSuccess(List<CustomerInfoBean> customerInfoBeans)
            {
                if (request != firstPageRequest) return;
                pageIndex = nextPageIndex;
                getView().showLoadMoreResult(customerInfoBeans);
                // Example: with pageIndex 1, a reply of 20 rows moves pageIndex to 2 and leaves
                // paging open; a reply of 7 rows also moves it to 2 but ends paging.
                if (customerInfoBeans == null || customerInfoBeans.size() < pageSize)
                {
                    getView().showNoMoreData();
                }
            }
        });
    }

    public void loadFirstPage(String... params)
    {
        // The counter is incremented before the request is sent, so any reply still in flight for
        // an earlier request fails the check when it arrives.
        final int request = ++firstPageRequest;
        getModel().searchCustomers(1, pageSize, System.currentTimeMillis(), params)
                .compose(bindToLifecycle()).subscribe(new ApiObserver<List<CustomerInfoBean>>()
        {
            @Override
            public void onApiException(ApiException throwable)
            {
                getView().showRefreshError(throwable.getDisplayMessage(),throwable);
            }

            @Override
            public void onSuccess(List<CustomerInfoBean> customerInfoBeans)
            {
                if (request != firstPageRequest) return;
                pageIndex = 1;
                // The flag tells the view that no second page exists, for example 12 rows against
                // a page size of 20.
                getView().showRefreshResult(customerInfoBeans, customerInfoBeans.size() < pageSize);
            }
        });
    }
}
