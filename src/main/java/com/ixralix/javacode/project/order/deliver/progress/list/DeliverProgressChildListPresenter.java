/*
 * Empty presenter that connects the child list view to its empty model through the MVP base class
 * and adds no behavior of its own.
 */
package com.ixralix.javacode.project.order.deliver.progress.list;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;

class DeliverProgressChildListPresenter extends MvpBasePresenterImpl<DeliverProgressChildListContract.IView, DeliverProgressChildListContract.IModel>
        implements DeliverProgressChildListContract.IPresenter<DeliverProgressChildListContract.IView, DeliverProgressChildListContract.IModel>
{
    public DeliverProgressChildListPresenter(DeliverProgressChildListContract.IView view, DeliverProgressChildListContract.IModel model)
    {
        super(view, model);
    }
}
