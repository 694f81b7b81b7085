/*
 * Runs the unconfirmed-deliver-order query for the detail screen by subscribing to the model's
 * Observable and handing a successful result to the view.
 */
package com.ixralix.javacode.project.order.supply.detail;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.UnConfirmDeliverOrderBean;

class SupplyOrderDetailPresenter extends MvpBasePresenterImpl<SupplyOrderDetailContract.IView,
        SupplyOrderDetailContract.IModel> implements SupplyOrderDetailContract.IPresenter<SupplyOrderDetailContract.IView,
        SupplyOrderDetailContract.IModel>
{
    public SupplyOrderDetailPresenter(SupplyOrderDetailContract.IView view, SupplyOrderDetailContract.IModel model)
    {
        super(view, model);
    }

    public void fetchUnConfirmDeliverOrder(String orderId)
    {
        // Composing with bindToLifecycle before subscribing links the request to the lifecycle
        // handled by the base presenter.
        getModel().fetchUnConfirmDeliverOrder(orderId)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<UnConfirmDeliverOrderBean>()
                {
                    // API errors are dropped, which leaves any existing badge as it was.
                    @Override
                    public void onApiException(ApiException e)
                    {
                    }

                    @Override
                    public void onSuccess(UnConfirmDeliverOrderBean data)
                    {
                        // Every successful response is passed on, including one with nothing
                        // unconfirmed, so the view can also hide the badge.
                        getView().showUnConfirmDeliverOrder(data);
                    }
                });
    }
}
