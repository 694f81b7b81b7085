/*
 * The MVP contract for the company deliver order list. The view receives refresh and load-more
 * results or errors, and is told when an order has changed. The presenter adds nothing to its
 * base. The model fetches a page of items and confirms receipt of one order, returning the
 * server's string.
 */
package com.ixralix.javacode.project.order.deliver.list.company;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.DeliverOrderListItem;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * MVP管理类
 */
interface DeliverOrderListForCompanyContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showNoMoreData();

        void showRefreshError(String msg, Throwable throwable);

        void showLoadMoreError(String msg, Throwable throwable);

        /**
         * noMoreData tells the view to stop offering load-more after this first page.
         */
        void showRefreshData(List<DeliverOrderListItem> datas, boolean noMoreData);

        void showLoadMoreData(List<DeliverOrderListItem> datas);

        void notifyOrderChanged();
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * args carries the screen's filters. The model reads args[0] as the order id and args[1]
         * as an int order type.
         */
        Observable<List<DeliverOrderListItem>> fetchPage(int page, int pageSize, long timeMillis, Object... args);

        Observable<String> confirmReceived(DeliverOrderListItem bean);
    }
}
