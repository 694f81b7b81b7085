/*
 * Contract for the stock detail screen. The presenter drives it, the model turns a list item and
 * type into one detail request, and the view renders the returned detail object.
 */
package com.ixralix.javacode.project.stock.detail;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * 库存查询
 */
interface StockDetailContract {

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M> {

    }

    interface IModel extends IMvpBaseModel {

        /**
         * Takes the list item's product and supplier fields plus the type and emits the parsed
         * detail for them.
         */
        Observable<StockDetailInfoBean> fetchDetail(StockListItemBean listItemBean, int itemType);
    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P> {

        /**
         * Receives the whole detail, header data and SKU stock list together.
         */
        void showDetail(StockDetailInfoBean data);
    }
}
