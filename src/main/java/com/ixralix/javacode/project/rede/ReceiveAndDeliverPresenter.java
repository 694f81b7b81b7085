/*
 * Presenter that only passes the view and model to its base class and adds no behaviour to the tab
 * screen.
 */
package com.ixralix.javacode.project.rede;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;

class ReceiveAndDeliverPresenter extends MvpBasePresenterImpl<ReceiveAndDeliverContract.IView, ReceiveAndDeliverContract.IModel> implements ReceiveAndDeliverContract.IPresenter<ReceiveAndDeliverContract.IView, ReceiveAndDeliverContract.IModel>
{
    public ReceiveAndDeliverPresenter(ReceiveAndDeliverContract.IView mvpView, ReceiveAndDeliverContract.IModel mvpModel)
    {
        super(mvpView, mvpModel);
    }
}
