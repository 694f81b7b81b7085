/*
 * Declares the three roles for showing one supplier's information: the model turns a supplier id
 * into an Observable of SupplierInfoBean, the presenter subscribes to it, and the view receives
 * the result.
 */
package com.ixralix.javacode.project.factory;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.SupplierInfoBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * Desc : 工厂信息契约类
 */
interface FactoryInfoContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        /**
         * Reached only on success; a failed fetch ends in a toast and never calls this.
         */
        void showInfo(SupplierInfoBean bean);
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * supplierId becomes part of the request path.
         */
        Observable<SupplierInfoBean> fetchInfo(String supplierId);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
