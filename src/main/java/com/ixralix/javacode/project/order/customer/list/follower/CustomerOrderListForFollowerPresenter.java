/*
 * Drives paging for the follower's order list with a fixed page size of 20. loadFirstPage fetches
 * page 1 and reports it with a last-page flag; loadNextPage fetches the page after pageNo and
 * appends it. pageNo, the last page that loaded, is the only state the two calls share, and each
 * request is bound to the view's lifecycle.
 */
package com.ixralix.javacode.project.order.customer.list.follower;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;

import java.util.List;

class CustomerOrderListForFollowerPresenter
        extends MvpBasePresenterImpl<CustomerOrderListForFollowerContract.IView, CustomerOrderListForFollowerContract.IModel>
        implements CustomerOrderListForFollowerContract.IPresenter<
        CustomerOrderListForFollowerContract.IView,
        CustomerOrderListForFollowerContract.IModel>
{
    /**
     * Changed only in onSuccess, so a failed next-page load leaves it as it was and the next try
     * asks for the same page.
     */
    private int pageNo = 1;

    public CustomerOrderListForFollowerPresenter(CustomerOrderListForFollowerContract.IView v, CustomerOrderListForFollowerContract.IModel m)
    {
        super(v, m);
    }

    public void loadNextPage(String... conditions)
    {
        // Example: with pageNo 2 this requests page 3, and pageNo becomes 3 only when page 3
        // arrives.
        final int nextPage = pageNo + 1;
        getModel().queryOrderPage(nextPage, 20, System.currentTimeMillis(), conditions)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<CustomerOrderListItemBean>>()
                {
                    @Override
                    public void onApiException(ApiException apiException)
                    {
                        getView().onLoadMoreFailed(apiException.getDisplayMessage(), apiException);
                    }

                    @Override
                    public void onSuccess(List<CustomerOrderListItemBean> apiResponse)
                    {
                        pageNo = nextPage;
                        getView().onLoadMoreSuccess(apiResponse);
                        // A page of 20 leaves paging open; a page of 13 items, or a null list,
                        // ends it after the items are appended.
                        if (apiResponse == null || apiResponse.size() < 20)
                        {
                            getView().onNoMoreData();
                        }
                    }
                });
    }

    public void loadFirstPage(String... conditions)
    {
        getModel().queryOrderPage(1, 20, System.currentTimeMillis(), conditions)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<CustomerOrderListItemBean>>()
                {
                    @Override
                    public void onApiException(ApiException apiException)
                    {
                        getView().onRefreshFailed(apiException.getDisplayMessage(), apiException);
                    }

                    @Override
                    public void onSuccess(List<CustomerOrderListItemBean> apiResponse)
                    {
                        // Resets the counter so the next loadNextPage asks for page 2.
                        pageNo = 1;
                        getView().onRefreshSuccess(apiResponse, apiResponse.size() < 20);
                    }
                });
    }
}
