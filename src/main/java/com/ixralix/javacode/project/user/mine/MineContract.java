/*
 * Declares the roles for the profile tab. The view's only callback is onLogout, which is raised
 * after sign-out succeeds, and the model declares no operations because logout goes through
 * LoginHelper.
 */
package com.ixralix.javacode.project.user.mine;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

interface MineContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onLogout();
    }

    interface IModel extends IMvpBaseModel
    {

    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
