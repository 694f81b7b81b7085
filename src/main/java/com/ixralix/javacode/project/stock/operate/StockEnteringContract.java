/*
 * Declares the three roles of the stock entering screen. The model makes the two network calls,
 * the view receives the loaded detail and the upload result, and the presenter links them without
 * adding methods of its own.
 */
package com.ixralix.javacode.project.stock.operate;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockEnteringUploadRequestBean;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 入库出库
 */

interface StockEnteringContract
{
    interface IModel extends IMvpBaseModel
    {
        Observable<StockDetailInfoBean> fetchDetail(StockListItemBean stockItem, int type);

        /**
         * The presenter ignores the string's content and treats any emitted value as success.
         */
        Observable<String> uploadStock(StockEnteringUploadRequestBean requestBean);
    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showDetail(StockDetailInfoBean detailInfoBean);

        void onUploadSuccess();
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
