/*
 * Fixes the view, model and presenter roles for the badge request. The model returns an Observable
 * of the unconfirmed-deliver bean for an order id, and the view receives that bean through
 * showUnConfirmBadge.
 */
package com.ixralix.javacode.project.order.customer.detail;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.UnConfirmDeliverOrderBean;

import io.reactivex.rxjava3.core.Observable;

interface CustomerOrderDetailContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showUnConfirmBadge(UnConfirmDeliverOrderBean bean);
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * The Observable yields one bean per request. The presenter subscribes to it each time the
         * badge is reloaded.
         */
        Observable<UnConfirmDeliverOrderBean> loadUnConfirmDeliverOrder(String orderId);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }

}
