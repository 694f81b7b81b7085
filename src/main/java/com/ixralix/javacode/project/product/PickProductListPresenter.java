/*
 * Drives paged loading for the pick list: refresh loads page one and loadMore loads the page after
 * the last one loaded, 20 items at a time. A request counter shared by both lets a reply that
 * belongs to an older search be dropped. Results and errors go to the view's callbacks.
 */
package com.ixralix.javacode.project.product;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.MultiSpecsProductBean;

import java.util.List;

class PickProductListPresenter
        extends MvpBasePresenterImpl<PickProductListContract.IView, PickProductListContract.IModel>
        implements PickProductListContract.IPresenter<PickProductListContract.IView, PickProductListContract.IModel>
{
    /**
     * Last page that loaded successfully. It only advances on success, so a failed load more asks
     * for the same page again.
     */
    private int currentPage = 1;
    /**
     * Counts first-page requests. A reply to a request made before the latest first-page request
     * (an older keyword) is dropped.
     */
    private int firstPageRequest;

    public PickProductListPresenter(PickProductListContract.IView view, PickProductListContract.IModel model)
    {
        super(view, model);
    }

    public void loadMore(Object... params)
    {
        int nextPage = currentPage + 1;
        // Records which first-page request this page follows.
        final int request = firstPageRequest;
        getModel().loadProducts(nextPage, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<MultiSpecsProductBean>>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().onLoadMoreError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<MultiSpecsProductBean> data)
                    {
                        // If a refresh began after this load more, for example the counter went
                        // from 3 to 4 when the keyword changed, this page belongs to the old
                        // search and is dropped.
                        if (request != firstPageRequest) return;
                        currentPage = nextPage;
                        getView().onLoadMoreSuccess(data);
                        // A null page, or one shorter than 20, means the server has nothing
                        // further.
                        if (data == null || (data.size() < 20))
                        {
                            getView().onNoMoreData();
                        }
                    }
                });
    }

    public void refresh(Object... params)
    {
        // Incrementing before the call makes every earlier reply still in flight stale.
        final int request = ++firstPageRequest;
        getModel().loadProducts(1, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<MultiSpecsProductBean>>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().onRefreshError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<MultiSpecsProductBean> data)
                    {
                        if (request != firstPageRequest) return;
                        currentPage = 1;
                        // A short first page tells the view there is nothing more to load.
                        getView().onRefreshSuccess(data, data.size() < 20);
                    }
                });
    }
}
