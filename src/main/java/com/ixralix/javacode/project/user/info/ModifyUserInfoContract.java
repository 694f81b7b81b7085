/*
 * Declares the view, model and presenter roles for the user-info edit screen. The model exposes
 * the update as an Observable of the server's string result, and the view needs only a success
 * callback.
 */
package com.ixralix.javacode.project.user.info;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

import io.reactivex.rxjava3.core.Observable;

interface ModifyUserInfoContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onUpdateSuccess();
    }

    interface IModel extends IMvpBaseModel
    {
        Observable<String> updateUserInfo(String nickName, String phone);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
