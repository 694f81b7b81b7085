/*
 * MVP contract for the receive-and-deliver tab screen; none of the three interfaces adds anything
 * to its base, so they only tie the fragment, presenter and model types together.
 */
package com.ixralix.javacode.project.rede;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

interface ReceiveAndDeliverContract
{
    interface IModel extends IMvpBaseModel
    {

    }

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {

    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {

    }
}
