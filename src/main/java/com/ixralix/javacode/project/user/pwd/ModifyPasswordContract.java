/*
 * Declares the three roles for the password change: a view with a single success callback, a
 * presenter that adds nothing to its base interface, and a model whose request yields the server's
 * reply as an Observable of String.
 */
package com.ixralix.javacode.project.user.pwd;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Desc : 修改密码相关契约类
 */
interface ModifyPasswordContract {

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P> {

        void onModifySuccess();
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M> {

    }

    interface IModel extends IMvpBaseModel {

        Observable<String> requestModifyPassword(String oldPassword, String newPassword);
    }
}
