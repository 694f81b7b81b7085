/*
 * Drives paging for the list: reload fetches page 1 and reports through onRefreshSucceeded,
 * loadNextPage fetches pageIndex + 1 and reports through onLoadMoreSucceeded. Both requests use a
 * page size of 20 and are bound to the view's lifecycle. pageIndex and firstPageRequest are shared
 * between them, so replies from a superseded reload, or from a next-page call started before the
 * latest reload, are ignored.
 */
package com.ixralix.javacode.project.order.supply.list.factory;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;

import java.util.List;

/**
 * Description : 工厂端-供应链订单列表P层
 */
class SupplyOrderListForFactoryPresenter
        extends MvpBasePresenterImpl<SupplyOrderListForFactoryContract.IView,
        SupplyOrderListForFactoryContract.IModel>
        implements SupplyOrderListForFactoryContract.IPresenter<
        SupplyOrderListForFactoryContract.IView,
        SupplyOrderListForFactoryContract.IModel> {

    /**
     * Last page successfully shown; it moves only when a reply is accepted, so a failed next-page
     * load retries the same page next time.
     */
    private int pageIndex = 1;
    /**
     * Counts first-page requests. A reply to a request made before the latest first-page request
     * (an older status tab or keyword) is dropped.
     */
    private int firstPageRequest;

    public SupplyOrderListForFactoryPresenter(SupplyOrderListForFactoryContract.IView iView,
                                              SupplyOrderListForFactoryContract.IModel iModel) {
        super(iView, iModel);
    }

    public void loadNextPage(Object... params) {
        final int nextPage = pageIndex + 1;
        // Captures the first-page counter so that a reload started meanwhile makes this reply
        // stale.
        final int request = firstPageRequest;
        getModel().requestPage(nextPage, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<SupplyOrderListItemBean>>() {
                    @Override
                    public void onApiException(ApiException e) {
                        getView().onLoadMoreFailed(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<SupplyOrderListItemBean> data) {
                        if (request != firstPageRequest) return;
                        pageIndex = nextPage;
                        getView().onLoadMoreSucceeded(data);
                        // A short page ends paging: 20 rows may mean more follow, while 19 rows,
                        // none or a null list means the last page was reached.
                        if (data == null || data.size() < 20) {
                            getView().showNoMoreData();
                        }
                    }
                });
    }

    public void reload(Object... params) {
        final int request = ++firstPageRequest;
        getModel().requestPage(1, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<SupplyOrderListItemBean>>() {
                    @Override
                    public void onApiException(ApiException e) {
                        getView().onRefreshFailed(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<SupplyOrderListItemBean> data) {
                        if (request != firstPageRequest) return;
                        pageIndex = 1;
                        // Same rule for the first page: 7 rows give hasNoMoreData true, 20 rows
                        // give false.
                        getView().onRefreshSucceeded(data, data == null || data.size() < 20);
                    }
                });
    }
}
