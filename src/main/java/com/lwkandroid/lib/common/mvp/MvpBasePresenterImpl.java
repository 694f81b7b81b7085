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
 * destroyed, streams composed with j() deliver nothing more.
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

    public V l()
    {
        return view;
    }

    public V getView()
    {
        return l();
    }

    public M k()
    {
        return model;
    }

    public M getModel()
    {
        return k();
    }

    /**
     * Delivers on the main thread until the view's lifecycle reaches ON_DESTROY; then the
     * stream completes.
     */
    public <T> ObservableTransformer<T, T> j()
    {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed);
    }

    public <T> ObservableTransformer<T, T> bindLifecycle()
    {
        return j();
    }

    public <T> ObservableTransformer<T, T> bindToLifecycle()
    {
        return j();
    }

    public <T> ObservableTransformer<T, T> h()
    {
        return j();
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
