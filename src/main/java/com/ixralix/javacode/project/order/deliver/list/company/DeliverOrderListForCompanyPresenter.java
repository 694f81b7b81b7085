/*
 * Runs paging and receipt confirmation for the company deliver list, with each request bound to
 * the view's lifecycle. currentPage is shared by refresh and load-more: a refresh resets it to 1,
 * and each successful load-more advances it by one. A failed page is therefore retried with the
 * same number. Pages hold 20 items, and a shorter page marks the end of the data.
 */
package com.ixralix.javacode.project.order.deliver.list.company;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.DeliverOrderListItem;

import java.util.List;

class DeliverOrderListForCompanyPresenter
        extends MvpBasePresenterImpl<DeliverOrderListForCompanyContract.IView, DeliverOrderListForCompanyContract.IModel>
        implements DeliverOrderListForCompanyContract.IPresenter<DeliverOrderListForCompanyContract.IView, DeliverOrderListForCompanyContract.IModel>
{
    /**
     * The last page loaded successfully. It starts at 1 to match refreshPage.
     */
    private int currentPage = 1;

    public DeliverOrderListForCompanyPresenter(DeliverOrderListForCompanyContract.IView iView, DeliverOrderListForCompanyContract.IModel iModel)
    {
        super(iView, iModel);
    }

    public void confirmReceived(DeliverOrderListItem bean)
    {
        // On success the view reloads the whole list rather than updating the single row.
        getModel().confirmReceived(bean)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String data)
                    {
                        getView().notifyOrderChanged();
                    }
                });
    }

    public void loadNextPage(Object... args)
    {
        // Computed before the request and stored only on success. For example, after page 3 a
        // failed call leaves currentPage at 3, so the next attempt asks for page 4 again.
        int nextPage = currentPage + 1;
        getModel().fetchPage(nextPage, 20, System.currentTimeMillis(), args)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<DeliverOrderListItem>>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().showLoadMoreError(e.getDisplayMessage(), e);
                    }

                    @Override
                    public void onSuccess(List<DeliverOrderListItem> datas)
                    {
                        currentPage = nextPage;
                        getView().showLoadMoreData(datas);

                        // A short page, such as 12 items, ends paging. Exactly 20 keeps load-more
                        // open, even if the next page then comes back empty.
                        if (datas == null || datas.size() < 20)
                        {
                            getView().showNoMoreData();
                        }
                    }
                });
    }

    public void refreshPage(Object... args)
    {
        getModel().fetchPage(1, 20, System.currentTimeMillis(), args)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<DeliverOrderListItem>>()
                {
                    @Override
                    public void onApiException(ApiException exception)
                    {
                        getView().showRefreshError(exception.getDisplayMessage(), exception);
                    }

                    @Override
                    public void onSuccess(List<DeliverOrderListItem> datas)
                    {
                        currentPage = 1;
                        // A first page of fewer than 20 items tells the view there is nothing more
                        // to load.
                        getView().showRefreshData(datas, datas.size() < 20);
                    }
                });
    }
}
