package com.lwkandroid.lib.common.mvp;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * MVP view: a lifecycle owner whose presenter P observes its lifecycle.
 */
public interface IMvpBaseView<P extends LifecycleObserver> extends LifecycleOwner
{
}
