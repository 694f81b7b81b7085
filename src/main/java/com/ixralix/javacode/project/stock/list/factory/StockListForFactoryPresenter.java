/*
 * Drives paging for the stock list. reloadFirstPage asks for page 1 and replaces the view's list.
 * loadNextPage asks for the page after currentPage and appends it. Pages hold 20 rows, and a
 * shorter page tells the view nothing more remains. Both methods read the shared firstPageRequest
 * counter, so replies from a superseded first-page load are ignored. Each request is bound to the
 * view's lifecycle.
 */
package com.ixralix.javacode.project.stock.list.factory;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.StockListItemBean;

import java.util.List;

class StockListForFactoryPresenter extends MvpBasePresenterImpl<StockListForFactoryContract.IView,
        StockListForFactoryContract.IModel> implements StockListForFactoryContract.IPresenter<StockListForFactoryContract.IView,
        StockListForFactoryContract.IModel> {

    private int currentPage = 1;
    /**
     * Counts first-page requests. A reply to a request made before the latest first-page request
     * (an older goods-type tab or keyword) is dropped.
     */
    private int firstPageRequest;

    public StockListForFactoryPresenter(StockListForFactoryContract.IView iView, StockListForFactoryContract.IModel iModel) {
        super(iView, iModel);
    }

    public void loadNextPage(Object... params) {
        // Only the next index is computed here. currentPage moves in onSuccess(), so a failed request
        // retries the same page. For example, with currentPage 3 it asks for page 4 and stays at 3
        // on error.
        final int pageIndex = currentPage + 1;
        // The counter is captured without being incremented, so any later first-page reload makes
        // this reply stale. For example, if 2 is captured and a reload raises it to 3, the reply
        // is dropped and currentPage is left unchanged.
        final int request = firstPageRequest;
        getModel().requestPage(pageIndex, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<StockListItemBean>>() {
                    @Override
                    public void onApiException(ApiException e) {
                        getView().showLoadMoreError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<StockListItemBean> data) {
                        if (request != firstPageRequest) return;
                        currentPage = pageIndex;
                        getView().appendLoadMoreList(data);
                        // A null page or one under 20 rows is the last one; for example, a page of
                        // 7 rows triggers showNoMoreData after it is appended.
                        if (data == null || data.size() < 20) {
                            getView().showNoMoreData();
                        }
                    }
                });
    }

    public void reloadFirstPage(Object... params) {
        // The pre-increment gives this request a number higher than every earlier one. Only the
        // most recent first-page reply passes the check in onSuccess.
        final int request = ++firstPageRequest;
        getModel().requestPage(1, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<StockListItemBean>>() {
                    @Override
                    public void onApiException(ApiException e) {
                        getView().showRefreshError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<StockListItemBean> data) {
                        if (request != firstPageRequest) return;
                        // Resetting to 1 makes the next loadNextPage ask for page 2.
                        currentPage = 1;
                        // A first page of exactly 20 rows leaves paging on. If the next request
                        // then returns an empty page, that page triggers showNoMoreData.
                        getView().showRefreshedList(data, data.size() < 20);
                    }
                });
    }
}
