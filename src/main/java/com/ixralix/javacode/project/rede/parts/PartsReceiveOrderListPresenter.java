/*
 * Presenter for the parts-receive order list: it loads orders in pages of 20, confirms receipt of
 * an order and downloads an exported file. A refresh and load-more both ask the model for a page
 * of orders. currentPage, shared by both, records the last page that loaded successfully, so the
 * next load-more asks for the page after it. List results and errors go back to the view, while
 * download and receive failures are only shown as a toast.
 */
package com.ixralix.javacode.project.rede.parts;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.DeliverOrderListItem;

import java.io.File;
import java.util.List;

/**
 * 订单列表
 */
class PartsReceiveOrderListPresenter extends MvpBasePresenterImpl<PartsReceiveOrderListContract.IView, PartsReceiveOrderListContract.IModel>
        implements PartsReceiveOrderListContract.IPresenter<PartsReceiveOrderListContract.IView, PartsReceiveOrderListContract.IModel> {

    /**
     * Last page loaded successfully, starting at 1; it changes only inside success callbacks,
     * never when a request is sent.
     */
    private int currentPage = 1;

    public PartsReceiveOrderListPresenter(PartsReceiveOrderListContract.IView iView,
                                          PartsReceiveOrderListContract.IModel iModel) {
        super(iView, iModel);
    }

    /**
     * Asks the model to export from the given url and, once the file arrives, has the view open
     * it; errors only show a toast.
     */
    public void downloadFile(String url) {
        getModel().exportExcel(url)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<File>() {
                    @Override
                    public void onApiException(ApiException e) {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(File s) {
                        getView().openFile(s);
                    }
                });
    }

    /**
     * Requests the page after currentPage with the same extra filter params the caller gives to
     * refreshList.
     */
    public void loadMore(Object... params) {
        // Captured before the request so the success callback stores the page that was actually
        // fetched; if currentPage is 3 this asks for page 4.
        int next = currentPage + 1;
        // Passes page number, fixed page size 20, the current time in milliseconds and the
        // caller's params through unchanged.
        getModel().getReceiveOrderPage(next, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<DeliverOrderListItem>>() {
                    @Override
                    public void onApiException(ApiException e) {
                        getView().onLoadMoreError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<DeliverOrderListItem> list) {
                        // Advancing only on success means a failed load-more leaves currentPage as
                        // it was, so a retry asks for the same page again.
                        currentPage = next;
                        getView().onLoadMoreSuccess(list);

                        // A null or short page ends paging; with 12 items returned (12 < 20),
                        // onLoadMoreComplete follows the success callback.
                        if (list == null || list.size() < 20) {
                            getView().onLoadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Sends the receive request for one order number and tells the view on success; the returned
     * string is ignored.
     */
    public void confirmReceive(String orderNo) {
        getModel().receiveOrder(orderNo)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>() {
                    @Override
                    public void onApiException(ApiException e) {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        getView().onReceiveSuccess();
                    }
                });
    }

    /**
     * Always fetches page 1 with a page size of 20, forwarding params as loadMore does.
     */
    public void refreshList(Object... params) {
        getModel().getReceiveOrderPage(1, 20, System.currentTimeMillis(), params)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<DeliverOrderListItem>>() {
                    @Override
                    public void onApiException(ApiException e) {
                        getView().onRefreshError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<DeliverOrderListItem> list) {
                        // Resets paging only after a successful refresh; a failed refresh keeps
                        // the earlier page count.
                        currentPage = 1;
                        // The second argument is true when fewer than 20 items came back, e.g. 7
                        // items, telling the view there is nothing more to load.
                        getView().onRefreshSuccess(list, list.size() < 20);
                    }
                });
    }
}
