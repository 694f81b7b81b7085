package com.lwkandroid.lib.common.mvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * MVP presenter base. The view adds it as an observer of its lifecycle; once that lifecycle is
 * destroyed, streams composed with bindToLifecycle() deliver nothing more.
 */
public abstract class MvpBasePresenterImpl<V, M> implements IMvpBasePresenter<V, M>, LifecycleEventObserver
{
    private final V view;
    private final M model;
    private final BehaviorSubject<Lifecycle.Event> destroyed = BehaviorSubject.create();

    public MvpBasePresenterImpl(V view, M model)
    {
        this.view = view;
        this.model = model;
    }

    public V getView()
    {
        return view;
    }

    public M getModel()
    {
        return model;
    }

    /**
     * Delivers on the main thread until the view's lifecycle reaches ON_DESTROY; then the
     * stream completes.
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle()
    {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event)
    {
        if (event == Lifecycle.Event.ON_DESTROY)
        {
            destroyed.onNext(event);
            source.getLifecycle().removeObserver(this);
        }
    }
}
