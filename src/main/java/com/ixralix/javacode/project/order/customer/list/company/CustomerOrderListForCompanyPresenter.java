/*
 * Loads the order list in pages of 20 for the fragment, tracks the last page that loaded and
 * discards replies that belong to an outdated filter. reloadFirstPage resets to page one and bumps
 * a request counter. loadNextPage asks for the page after the current one and applies its reply
 * only if no first-page request started in the meantime. A reply that is null or shorter than 20
 * rows marks the end of the data.
 */
package com.ixralix.javacode.project.order.customer.list.company;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;

import java.util.List;

class CustomerOrderListForCompanyPresenter extends MvpBasePresenterImpl<CustomerOrderListForCompanyContract.IView, CustomerOrderListForCompanyContract.IModel>
        implements CustomerOrderListForCompanyContract.IPresenter<CustomerOrderListForCompanyContract.IView, CustomerOrderListForCompanyContract.IModel>
{
    /**
     * Holds the last page applied to the view; it advances only on success, so a failed next-page
     * load asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Counts first-page requests. A reply to a request made before the latest first-page request
     * (an older status tab or customer name) is dropped.
     */
    private int firstPageRequest;

    public CustomerOrderListForCompanyPresenter(CustomerOrderListForCompanyContract.IView view, CustomerOrderListForCompanyContract.IModel model)
    {
        super(view, model);
    }

    public void loadNextPage(Object ... types)
    {
        final int page = currentPage + 1;
        final int request = firstPageRequest;
        getModel().fetchPage(page, 20, System.currentTimeMillis(),types)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<CustomerOrderListItemBean>>()
                {
                    @Override
                    public void onApiException(ApiException error)
                    {
                        getView().onLoadMoreFailed(error.getDisplayMessage(), error);
                    }

                    @Override
                    public void onSuccess(List<CustomerOrderListItemBean> o)
                    {
                        // Example: a next-page request captures counter 3, then the user switches
                        // tab and a refresh raises the counter to 4. Page 2 of the old tab then
                        // arrives with 3 and is not appended.
                        if (request != firstPageRequest) return;
                        currentPage = page;
                        getView().onLoadMoreSuccess(o);
                        if(o==null||o.size()<20)
                        {
                            getView().onNoMoreData();
                        }
                    }


                });
    }

    public void reloadFirstPage(Object ... types)
    {
        // Incrementing before the fetch gives every earlier pending reply, of either kind, an
        // older value, so those replies are dropped.
        final int request = ++firstPageRequest;
        getModel().fetchPage(1, 20, System.currentTimeMillis(),types)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<CustomerOrderListItemBean>>()
                {
                    @Override
                    public void onApiException(ApiException error)
                    {
                        getView().onRefreshFailed(error.getDisplayMessage(), error);
                    }

                    @Override
                    public void onSuccess(List<CustomerOrderListItemBean> o)
                    {
                        if (request != firstPageRequest) return;
                        currentPage = 1;
                        getView().onRefreshSuccess(o,o==null||o.size()<20);
                    }
                });
    }
}
