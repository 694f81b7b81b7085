/*
 * Contract tying the splash screen, presenter and model together; only the view declares methods,
 * the two navigation targets the presenter picks between.
 */
package com.ixralix.javacode.project.splash;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

/**
 * 启动页
 */
interface SplashContract {

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M> {

    }

    interface IModel extends IMvpBaseModel {

    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P> {

        /**
         * Called when no saved login could be restored.
         */
        void navigateToLogin();

        void navigateToHome();
    }
}
