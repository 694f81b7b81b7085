/*
 * Defines the MVP contract for the follower's customer order list: the fragment implements IView
 * to receive refresh and load-more results, the model implements IModel to fetch one page, and the
 * presenter ties the two together.
 */
package com.ixralix.javacode.project.order.customer.list.follower;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface CustomerOrderListForFollowerContract
{
    interface IView<P extends LifecycleObserver>
            extends IMvpBaseView<P>
    {
        /**
         * The presenter calls this after a load-more page that holds fewer than 20 items.
         */
        void onNoMoreData();

        void onRefreshFailed(String displayMessage, Throwable throwable);

        /**
         * 加载更多失败
         */
        void onLoadMoreFailed(String displayMessage, Throwable throwable);

        /**
         * isLastPage is true when the first page came back with fewer than 20 items.
         */
        void onRefreshSuccess(List<CustomerOrderListItemBean> list, boolean isLastPage);

        /**
         * 加载更多成功
         */
        void onLoadMoreSuccess(List<CustomerOrderListItemBean> list);
    }

    interface IModel
            extends IMvpBaseModel
    {
        Observable<List<CustomerOrderListItemBean>> queryOrderPage(int pageCurrentNo, int pageSize, long timestamp, String... orderIds);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }
}
