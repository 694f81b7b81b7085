package com.lwkandroid.lib.common.mvp;

import androidx.lifecycle.LifecycleObserver;

/**
 * MVP presenter of view V and model M; it observes the view's lifecycle.
 */
public interface IMvpBasePresenter<V, M> extends LifecycleObserver
{
}
