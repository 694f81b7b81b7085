/*
 * Declares the three roles of the pick-list screen. The view receives refresh and load-more
 * outcomes, the presenter adds nothing to the base presenter contract, and the model fetches one
 * page of products.
 */
package com.ixralix.javacode.project.product;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.MultiSpecsProductBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface PickProductListContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onNoMoreData();

        void onRefreshError(String errorMsg, Throwable error);

        void onLoadMoreError(String errorMsg, Throwable error);

        void onRefreshSuccess(List<MultiSpecsProductBean> list, boolean isNoMoreData);

        void onLoadMoreSuccess(List<MultiSpecsProductBean> list);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * params carries the search text and then the type, and PickProductListModel reads them by
         * position.
         */
        Observable<List<MultiSpecsProductBean>> loadProducts(int page, int pageSize, long datetime, Object... params);
    }
}
