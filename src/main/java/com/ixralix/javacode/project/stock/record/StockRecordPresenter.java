/*
 * Pages through a product's stock change history at 20 records per request and tells the view what
 * to show. currentPage is the only state. A successful refresh resets it to 1, and a successful
 * load more moves it to the page just fetched, so a failed request leaves it unchanged. Errors go
 * to the view's separate refresh and load-more error callbacks.
 */
package com.ixralix.javacode.project.stock.record;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.StockRecordResponseBean;

class StockRecordPresenter extends MvpBasePresenterImpl<StockRecordContract.IView, StockRecordContract.IModel>
        implements StockRecordContract.IPresenter<StockRecordContract.IView, StockRecordContract.IModel>
{
    private int currentPage = 1;

    public StockRecordPresenter(StockRecordContract.IView view, StockRecordContract.IModel model)
    {
        super(view, model);
    }

    public void refresh(String... data)
    {
        // Always asks for page 1, whatever currentPage holds.
        getModel().fetchChangeDetail(1, 20, System.currentTimeMillis(), data)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<StockRecordResponseBean>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().onRefreshError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(StockRecordResponseBean response)
                    {
                        // The same response fills both the header and the first page.
                        getView().showInfo(response);
                        currentPage = 1;
                        // A page is the last one when it has no records or fewer than 20. For
                        // example, 20 records leave paging open and the next loadMore asks for
                        // page 2, while 12 records end it.
                        getView().showRecords(response.getRecords(), response.getRecords() == null || response.getRecords().size() < 20);
                    }
                });
    }

    public void loadMore(String... data)
    {
        // Computed before the request, but currentPage only takes this value once the reply
        // arrives.
        final int nextIndex = currentPage + 1;
        getModel().fetchChangeDetail(nextIndex, 20, System.currentTimeMillis(), data)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<StockRecordResponseBean>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().onLoadMoreError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(StockRecordResponseBean response)
                    {
                        currentPage = nextIndex;
                        // A page shorter than 20 is treated as the last one. For example, 7
                        // records append and then stop any further loading; a page without records
                        // appends nothing and stops too.
                        if (response != null && response.getRecords() != null)
                            getView().appendRecords(response.getRecords());
                        if (response == null || response.getRecords() == null || response.getRecords().size() < 20)
                            getView().showNoMoreData();
                    }
                });
    }
}
