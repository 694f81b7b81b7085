/*
 * Defines the MVP contract for order creation. The view gets callbacks for a product added at the
 * end, a product updated at an index, and a successfully created order. The model's createOrder
 * returns an Observable of the server's response string, and IPresenter adds nothing to the base
 * presenter.
 */
package com.ixralix.javacode.project.order.customer.create;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.CustomerInfoBean;
import com.ixralix.javacode.bean.FollowerInfoBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface CreateCustomerOrderContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onProductAdded(SingleSpecsProductBean bean);

        void onProductUpdated(int index, SingleSpecsProductBean bean);

        void onOrderCreated();
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * The stream completes with the raw response string; callers only use its success, not its
         * content.
         */
        Observable<String> createOrder(
                int type,
                FollowerInfoBean follower,
                String shippingTime,
                CustomerInfoBean customer,
                String receiverName,
                String contactPhone,
                String address,
                float orderSumPrice,
                List<SingleSpecsProductBean> productInfoList
        );
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
