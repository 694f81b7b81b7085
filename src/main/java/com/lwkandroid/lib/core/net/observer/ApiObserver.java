/*
 * Observer base that forwards each item to onSuccess and turns every error into an ApiException
 * through ApiException.handle. Subclasses override only the hooks they need.
 */
package com.lwkandroid.lib.core.net.observer;

import com.lwkandroid.lib.core.net.bean.ApiException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 请求结果回调：任何异常都转为ApiException交给onApiException()
 */
public abstract class ApiObserver<T> implements Observer<T>
{
    /**
     * The Disposable is not kept, so cancelling needs the subscription to be held elsewhere.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d)
    {
    }

    @Override
    public void onNext(@NonNull T t)
    {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e)
    {
        onApiException(ApiException.handle(e));
    }

    @Override
    public void onComplete()
    {
    }

    /**
     * 请求失败
     */
    public void onApiException(ApiException e)
    {
    }

    /**
     * 请求成功
     */
    public void onSuccess(T data)
    {
    }
}
