/*
 * Declares an empty MVP contract for the product list child screen. Its view, presenter and model
 * types only bind the base MVP interfaces together, because the list loads no data of its own.
 */
package com.ixralix.javacode.project.order.deliver.progress.list;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

interface DeliverProgressChildListContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
    }
}
