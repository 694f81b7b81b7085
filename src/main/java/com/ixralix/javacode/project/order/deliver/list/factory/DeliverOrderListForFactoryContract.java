/*
 * Declares the MVP contract for the factory deliver-order list. The presenter calls the model,
 * whose methods return RxJava Observables for a page of orders, an exported file and a deliver
 * request. It routes each outcome to one view callback: refresh, load-more, no-more-data,
 * deliver-success or open-file. The presenter interface adds nothing beyond the base presenter.
 */
package com.ixralix.javacode.project.order.deliver.list.factory;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.DeliverOrderListItem;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.List;

interface DeliverOrderListForFactoryContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        /**
         * 刷新成功
         *
         * @param result 结果集合
         * @param notMore 是否没有更多数据了
         */
        void onRefreshSuccess(List<DeliverOrderListItem> result, boolean notMore);

        /**
         * 刷新失败
         *
         * @param msg 提示消息
         * @param tr  异常信息
         */
        void onRefreshError(String msg, Throwable tr);

        /**
         * 加载更多的请求成功
         *
         * @param result 结果集合
         */
        void onLoadMoreSuccess(List<DeliverOrderListItem> result);

        /**
         * 加载更多的请求失败
         *
         * @param msg 提示消息
         * @param tr  异常信息
         */
        void onLoadMoreError(String msg, Throwable tr);

        /**
         * 没有更多数据了
         */
        void onNoMoreData();

        /**
         * Called after the deliver request succeeds.
         */
        void onDeliverSuccess();

        /**
         * Receives the file downloaded by the export request.
         */
        void openFile(File file);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * The presenter passes pageIndex starting at 1. The model reads params by position: a
         * supply order id first, then a status.
         */
        Observable<List<DeliverOrderListItem>> fetchOrderList(int pageIndex, int pageSize, long currentTime, Object... params);

        /**
         * The supply order type selects which export endpoint is used.
         */
        Observable<File> exportOrderFile(String orderId, int supplyOrderType);

        Observable<String> deliverProduct(String orderId);
    }
}
