/*
 * Reusable ObservableTransformers, for use with compose, that move delivery to the Android main
 * thread, optionally moving the work to the io scheduler first.
 */
package com.lwkandroid.lib.core.rx.scheduler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 线程切换
 */
public final class RxSchedulers
{
    private RxSchedulers()
    {
    }

    /**
     * Delivers on the main thread and leaves the subscribing thread as it is.
     */
    public static <T> ObservableTransformer<T, T> observeOnMain()
    {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain()
    {
        // subscribeOn affects the whole chain above it, while observeOn affects only what follows
        // it.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
