/*
 * Defines the MVP roles of the detail screen. The model fetches an order's
 * unconfirmed-deliver-order state as an Observable, the presenter subscribes to it, and the view
 * receives the result in showUnConfirmDeliverOrder to update its tab badge.
 */
package com.ixralix.javacode.project.order.supply.detail;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.UnConfirmDeliverOrderBean;

import io.reactivex.rxjava3.core.Observable;

interface SupplyOrderDetailContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showUnConfirmDeliverOrder(UnConfirmDeliverOrderBean data);
    }

    interface IModel extends IMvpBaseModel
    {
        Observable<UnConfirmDeliverOrderBean> fetchUnConfirmDeliverOrder(String orderId);

    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }
}
