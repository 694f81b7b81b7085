/*
 * Contract for the parts receive order list. The model returns a page of orders, an exported file
 * and a receive result, each as an Observable. The view gets refresh and load-more outcomes, a
 * file to open and a receive success signal. The presenter interface adds nothing, so the fragment
 * calls refreshList, loadMore, confirmReceive and downloadFile on the concrete presenter type.
 */
package com.ixralix.javacode.project.rede.parts;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.DeliverOrderListItem;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.List;

interface PartsReceiveOrderListContract
{
    interface IModel extends IMvpBaseModel
    {
        /**
         * args[0] is sent as the status filter, so callers must pass at least one extra argument.
         */
        Observable<List<DeliverOrderListItem>> getReceiveOrderPage(int pageIndex, int pageSize, long callPosition, Object... args);

        Observable<File> exportExcel(String id);

        Observable<String> receiveOrder(String id);
    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onRefreshError(String tipMsg, Throwable t);

        void onLoadMoreError(String tipMsg, Throwable t);

        /**
         * isNoMoreData tells the view whether to stop offering further pages after the first one.
         */
        void onRefreshSuccess(List<DeliverOrderListItem> datas, boolean isNoMoreData);

        void onLoadMoreSuccess(List<DeliverOrderListItem> datas);

        void openFile(File file);

        void onLoadMoreComplete();

        void onReceiveSuccess();
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
