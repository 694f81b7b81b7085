/*
 * Declares the roles in the login MVP setup. The view adds only navigateToHome, which the
 * presenter calls after a successful login. The presenter and model add nothing to their base
 * interfaces.
 */
package com.ixralix.javacode.project.login;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

/**
 * Description：登录界面契约
 */
interface LoginContract
{
    interface IView<P extends LifecycleObserver>
            extends IMvpBaseView<P>
    {
        void navigateToHome();
    }

    interface IPresenter<V extends LifecycleOwner, M>
            extends IMvpBasePresenter<V, M>
    {

    }

    interface IModel extends IMvpBaseModel
    {

    }
}
