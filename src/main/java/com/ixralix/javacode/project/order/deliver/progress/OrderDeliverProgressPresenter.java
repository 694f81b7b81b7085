/*
 * Loads the delivery progress for the fragment. It asks the model for the request, composes it
 * with the base presenter's bindToLifecycle and routes the outcome to the view.
 */
package com.ixralix.javacode.project.order.deliver.progress;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.DeliverProgressInfoBean;

class OrderDeliverProgressPresenter extends MvpBasePresenterImpl<OrderDeliverProgressContract.IView, OrderDeliverProgressContract.IModel>
        implements OrderDeliverProgressContract.IPresenter<OrderDeliverProgressContract.IView, OrderDeliverProgressContract.IModel>
{
    public OrderDeliverProgressPresenter(OrderDeliverProgressContract.IView view, OrderDeliverProgressContract.IModel model)
    {
        super(view, model);
    }

    public void loadDeliverProgress(String orderId, int orderType)
    {
        // The caller passes the order id and type unchanged from the fragment's arguments, and
        // each call starts a new request.
        getModel().getDeliverProgress(orderId, orderType)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<DeliverProgressInfoBean>()
                {
                    // API failures go to showError, which also ends the refresh in its error
                    // state.
                    @Override
                    public void onApiException(ApiException e)
                    {
                        getView().showError(e);
                    }

                    // A parsed bean goes to showProgress, which ends the refresh and fills the
                    // screen.
                    @Override
                    public void onSuccess(DeliverProgressInfoBean deliverProgressInfoBean)
                    {
                        getView().showProgress(deliverProgressInfoBean);
                    }
                });
    }
}
