/*
 * Declares the view, presenter and model roles for the web page screen. None of the three adds a
 * method to its base interface, so they only fix the generic types.
 */
package com.ixralix.javacode.project.user.service;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

/**
 * Desc : 用户服务相关契约类
 */
interface UserServiceContract {

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P> {

    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M> {

    }

    interface IModel extends IMvpBaseModel {

    }
}
