/*
 * Declares the three MVP roles for the factory-side supply order list: the model returns one page
 * of orders as an Observable, the presenter asks it for the first or the next page, and the view
 * receives the outcome through separate refresh and load-more callbacks.
 */
package com.ixralix.javacode.project.order.supply.list.factory;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description : 工厂端-供应链订单列表契约接口
 */
interface SupplyOrderListForFactoryContract {
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P> {
        /**
         * hasNoMoreData is true when the first page already came back short, so the view can stop
         * paging at once.
         */
        void onRefreshSucceeded(List<SupplyOrderListItemBean> dataList, boolean hasNoMoreData);

        void onRefreshFailed(String msg, Throwable t);

        void onLoadMoreSucceeded(List<SupplyOrderListItemBean> dataList);

        void showNoMoreData();

        void onLoadMoreFailed(String msg, Throwable t);
    }

    interface IModel extends IMvpBaseModel {
        Observable<List<SupplyOrderListItemBean>> requestPage(int pageIndex, int pageItemLimit, long timestamp, Object... params);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M> {
    }
}
