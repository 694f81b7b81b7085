/*
 * Runs the base-info request for CustomerOrderBaseInfoFragment. It subscribes to the model's
 * Observable, then sends a parsed bean to showOrderInfo or an API failure to showError. Both paths
 * call the view, so the fragment's refresh indicator is ended either way.
 */
package com.ixralix.javacode.project.order.customer.detail.baseinfo;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.CustomerOrderBaseInfoBean;

class CustomerOrderBaseInfoPresenter extends MvpBasePresenterImpl<CustomerOrderBaseInfoContract.IView, CustomerOrderBaseInfoContract.IModel>
        implements CustomerOrderBaseInfoContract.IPresenter<CustomerOrderBaseInfoContract.IView, CustomerOrderBaseInfoContract.IModel>
{

    public CustomerOrderBaseInfoPresenter(CustomerOrderBaseInfoContract.IView view, CustomerOrderBaseInfoContract.IModel model)
    {
        super(view, model);
    }

    public void loadOrderDetail(String orderId)
    {
        // Each call starts a separate request. Repeated refreshes can overlap, and each response
        // then updates the view.
        getModel().loadOrderDetail(orderId)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<CustomerOrderBaseInfoBean>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        // The fragment ends the refresh with an error state and shows the message.
                        getView().showError(e);
                    }

                    @Override
                    public void onSuccess(CustomerOrderBaseInfoBean bean)
                    {
                        getView().showOrderInfo(bean);
                    }
                });
    }
}
