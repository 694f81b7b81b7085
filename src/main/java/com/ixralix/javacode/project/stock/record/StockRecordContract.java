/*
 * Declares the roles of the stock change history screen. The model fetches one page of changes,
 * and the view is told about the header info, first or appended pages, the end of the data and
 * errors. The presenter links them without adding methods of its own.
 */
package com.ixralix.javacode.project.stock.record;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.StockRecordItemBean;
import com.ixralix.javacode.bean.StockRecordResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 修改记录页面
 */

interface StockRecordContract
{
    interface IModel extends IMvpBaseModel
    {
        /**
         * data carries productId, supplierId and picUrl at positions 0, 1 and 2, and fewer than
         * three values make the model's array reads throw. Page numbers start at 1.
         */
        Observable<StockRecordResponseBean> fetchChangeDetail(int pageIndex, int pageSize, long timeStamp, String... data);
    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        /**
         * 显示库存信息
         */
        void showInfo(StockRecordResponseBean bean);

        /**
         * 没有更多数据
         */
        void showNoMoreData();

        /**
         * 刷新失败
         */
        void onRefreshError(String errorMsg, Throwable e);

        /**
         * 加载更多失败
         */
        void onLoadMoreError(String errorMsg, Throwable e);

        /**
         * 显示修改记录
         *
         * @param items      数据
         * @param noMoreData 是否没有更多数据
         */
        void showRecords(List<StockRecordItemBean> items, boolean noMoreData);

        /**
         * 添加更多数据
         */
        void appendRecords(List<StockRecordItemBean> items);

    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
