/*
 * Defines the three MVP roles for the manager's stock list. The view receives the outcomes of a
 * refresh or a load-more, the presenter adds nothing to its base interface, and the model returns
 * one page of stock items as an Observable. Paging state lives in the presenter, and the view only
 * reacts to what it reports.
 */
package com.ixralix.javacode.project.stock.list.manager;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface StockListForManagerContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        /**
         * 当前条目数据已加载完毕
         */
        void showNoMoreData();

        /**
         * 显示刷新加载失败信息
         *
         * @param displayMessage
         * @param e
         */
        void showRefreshError(String displayMessage, Throwable e);

        /**
         * 显示加载更多失败信息
         *
         * @param displayMessage
         * @param e
         */
        void showLoadMoreError(String displayMessage, Throwable e);

        /**
         * 显示刷新成功结果
         *
         * @param newResults
         * @param isAll 是否已经全部加载完毕
         */
        void showRefreshResult(List<StockListItemBean> newResults, boolean isAll);

        /**
         * 显示加载更多成功结果
         *
         * @param newResults
         */
        void appendLoadMoreResult(List<StockListItemBean> newResults);
    }

    /**
     * The presenter's paging methods are called on the concrete class, not through this interface.
     */
    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * 库存列表加载
         *
         * @param pageNum  页数
         * @param pageSize 每页条目数
         * @param params   可变参数，具体实现类自行解析
         * @return 网络请求结果
         */
        Observable<List<StockListItemBean>> queryStockList(int pageNum, int pageSize, long requestTime, Object... params);
    }
}
