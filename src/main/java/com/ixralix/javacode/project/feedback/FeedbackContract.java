/*
 * Declares the feedback screen's roles: the model posts the text and emits the server's reply, the
 * presenter subscribes, and the view is told only that the submit succeeded.
 */
package com.ixralix.javacode.project.feedback;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Desc : 意见反馈契约类
 */
interface FeedbackContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onSubmitSuccess();
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * The emitted String is not read by the presenter; only its arrival counts.
         */
        Observable<String> submitFeedback(String content);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
