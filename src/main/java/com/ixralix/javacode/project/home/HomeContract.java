/*
 * Declares empty view, presenter and model roles for the home screen; the tabs come from
 * IHomeTabStrategy, so no requests or callbacks pass through these types.
 */
package com.ixralix.javacode.project.home;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

/**
 * Desc : 首页契约类，首页只承载各角色的标签页
 */
interface HomeContract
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
