/*
 * Declares the roles of the paged stock list screen. The model returns one page as an Observable.
 * The view receives refreshed lists, appended pages, errors and the no-more-data signal. The
 * presenter interface only ties the view and model types together.
 */
package com.ixralix.javacode.project.stock.list.factory;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface StockListForFactoryContract {

    interface IModel extends IMvpBaseModel {
        /**
         * The params are passed through unchanged; the model shown reads params[0] as the search
         * keyword and params[1] as the goods-type code.
         */
        Observable<List<StockListItemBean>> requestPage(int pageIndex, int pageSize, long delay, Object... params);
    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>{
        void showRefreshError(String msg, Throwable throwable);

        void showLoadMoreError(String msg, Throwable throwable);

        /**
         * isNoMoreData is true when the first page came back shorter than a full page.
         */
        void showRefreshedList(List<StockListItemBean> list, boolean isNoMoreData);

        void appendLoadMoreList(List<StockListItemBean> list);

        void showNoMoreData();
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>{

    }
}
