/*
 * Pages the stock list for the view, PAGE_SIZE items at a time. loadFirstPage requests page 1, and
 * loadNextPage requests currentPage + 1. Both methods share firstPageRequest: each first-page call
 * bumps it, and a success reply whose captured value no longer matches is ignored, so a slow
 * answer for an older tab or search cannot overwrite newer results. Subscriptions are composed
 * with bindToLifecycle.
 */
package com.ixralix.javacode.project.stock.list.manager;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.StockListItemBean;

import java.util.List;

class StockListForManagerPresenter extends MvpBasePresenterImpl<StockListForManagerContract.IView, StockListForManagerContract.IModel> implements StockListForManagerContract.IPresenter<StockListForManagerContract.IView, StockListForManagerContract.IModel>
{
    /**
     * A page with fewer items than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Advanced only when a next-page reply is accepted, so a failed load-more asks for the same
     * page again.
     */
    private int currentPage = 1;
    /**
     * Counts first-page requests. A reply to a request made before the latest first-page request
     * (an older goods-type tab or supplier name) is dropped.
     */
    private int firstPageRequest;

    public StockListForManagerPresenter(StockListForManagerContract.IView view, StockListForManagerContract.IModel model)
    {
        super(view, model);
    }

    public void loadNextPage(Object... params)
    {
        // For example, after page 1 is shown, nextPage is 2, and currentPage stays 1 until that
        // reply is accepted.
        final int nextPage = currentPage + 1;
        // Captured without incrementing, so a next-page reply stays valid only until another
        // first-page load starts.
        final int request = firstPageRequest;
        getModel().queryStockList(nextPage, PAGE_SIZE, System.currentTimeMillis(),params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<StockListItemBean>>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().showLoadMoreError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<StockListItemBean> data)
                    {
                        if (request != firstPageRequest) return;
                        currentPage = nextPage;
                        getView().appendLoadMoreResult(data);
                        // A null or short page marks the end, for example 13 of 20 rows. An
                        // exactly full page allows one more request, which may come back empty.
                        if (data == null || data.size() < PAGE_SIZE)
                        {
                            getView().showNoMoreData();
                        }
                    }
                });
    }

    public void loadFirstPage(Object... params)
    {
        // Pre-increment makes this request the latest. For example, the second call holds 2, and
        // any success reply still holding 1 is ignored.
        final int request = ++firstPageRequest;
        getModel().queryStockList(1, PAGE_SIZE, System.currentTimeMillis(),params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<StockListItemBean>>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().showRefreshError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<StockListItemBean> data)
                    {
                        if (request != firstPageRequest) return;
                        currentPage = 1;
                        // The isAll flag uses the same short-page test as loadNextPage, and paging
                        // restarts from page 1 only for the latest request.
                        getView().showRefreshResult(data, data.size() < PAGE_SIZE);
                    }
                });
    }
}
