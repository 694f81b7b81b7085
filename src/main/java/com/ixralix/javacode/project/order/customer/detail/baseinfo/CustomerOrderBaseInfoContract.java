/*
 * Fixes the view, model and presenter roles for loading one order's base info. The model returns
 * an Observable of CustomerOrderBaseInfoBean for an order id. The view receives either that bean
 * through showOrderInfo or the ApiException through showError.
 */
package com.ixralix.javacode.project.order.customer.detail.baseinfo;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.ixralix.javacode.bean.CustomerOrderBaseInfoBean;

import io.reactivex.rxjava3.core.Observable;

interface CustomerOrderBaseInfoContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        /**
         * Called on success. The fragment also ends its refresh state here.
         */
        void showOrderInfo(CustomerOrderBaseInfoBean bean);

        /**
         * Called on failure, so the view can stop its refresh indicator and report the message.
         */
        void showError(ApiException e);
    }

    interface IModel extends IMvpBaseModel
    {
        Observable<CustomerOrderBaseInfoBean> loadOrderDetail(String orderId);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }
}
