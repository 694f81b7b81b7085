/*
 * Declares the MVP contract for the delivery-progress screen. The model turns an order id and
 * order type into an observable progress bean, and the view receives either that bean or the API
 * error.
 */
package com.ixralix.javacode.project.order.deliver.progress;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.ixralix.javacode.bean.DeliverProgressInfoBean;

import io.reactivex.rxjava3.core.Observable;

interface OrderDeliverProgressContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showProgress(DeliverProgressInfoBean bean);

        void showError(ApiException e);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * The model uses orderType to pick the endpoint, and 100 selects the customer order path.
         */
        Observable<DeliverProgressInfoBean> getDeliverProgress(String orderId, int orderType);
    }
}
