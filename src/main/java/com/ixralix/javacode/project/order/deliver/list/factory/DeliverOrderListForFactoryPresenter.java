/*
 * Coordinates the list screen: it asks the model for pages, tracks the last page loaded, and
 * passes results or errors to the view. Each request is bound to the lifecycle through
 * bindToLifecycle. Refresh always asks for page 1 and resets the counter. Load-more asks for the
 * page after the counter and advances it only on success. Export and deliver use a loading
 * observer and show errors as a toast instead of a view error callback.
 */
package com.ixralix.javacode.project.order.deliver.list.factory;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.DeliverOrderListItem;

import java.io.File;
import java.util.List;

class DeliverOrderListForFactoryPresenter extends MvpBasePresenterImpl<DeliverOrderListForFactoryContract.IView, DeliverOrderListForFactoryContract.IModel>
        implements DeliverOrderListForFactoryContract.IPresenter<DeliverOrderListForFactoryContract.IView, DeliverOrderListForFactoryContract.IModel>
{
    /**
     * The last page loaded, counted from 1. Every request uses a fixed page size of 20.
     */
    private int pageIndex = 1;

    public DeliverOrderListForFactoryPresenter(DeliverOrderListForFactoryContract.IView view, DeliverOrderListForFactoryContract.IModel model)
    {
        super(view, model);
    }

    /**
     * The downloaded file is handed to the view, which opens it.
     */
    public void exportExcel(String orderId, int supplyOrderType)
    {
        getModel().exportOrderFile(orderId, supplyOrderType)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<File>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(File file)
                    {
                        getView().openFile(file);
                    }
                });
    }

    public void refreshList(Object... params)
    {
        getModel().fetchOrderList(1, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<DeliverOrderListItem>>()
                {
                    @Override
                    public void onSuccess(List<DeliverOrderListItem> result)
                    {
                        // The counter resets only on success, so a failed refresh keeps it
                        // unchanged. A page of 13 items gives notMore true, and a page of 20 gives
                        // false.
                        pageIndex = 1;
                        getView().onRefreshSuccess(result, result.size() < 20);
                    }

                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().onRefreshError(e.getDisplayMessage(), e);
                    }
                });
    }

    public void loadNextPage(Object... params)
    {
        // The page number is fixed before the request. For example, pageIndex 2 requests page 3
        // and stores 3 only on success, so a failed load retries page 3.
        final int nextPage = pageIndex + 1;
        getModel().fetchOrderList(nextPage, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<DeliverOrderListItem>>()
                {
                    @Override
                    public void onSuccess(List<DeliverOrderListItem> result)
                    {
                        pageIndex = nextPage;
                        getView().onLoadMoreSuccess(result);
                        // Runs after the items are appended, so the view marks the list finished
                        // when a page is short.
                        if (result == null || result.size() < 20)
                        {
                            getView().onNoMoreData();
                        }
                    }

                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().onLoadMoreError(e.getDisplayMessage(), e);
                    }
                });
    }

    /**
     * On success the view shows a message and reloads the list.
     */
    public void deliverOrder(String orderId)
    {
        getModel().deliverProduct(orderId)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        getView().onDeliverSuccess();
                    }
                });
    }
}
