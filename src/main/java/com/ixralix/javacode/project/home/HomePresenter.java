/*
 * Presenter with no logic of its own; it only joins the home view and model through the base class
 * constructor.
 */
package com.ixralix.javacode.project.home;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;

class HomePresenter extends MvpBasePresenterImpl<HomeContract.IView, HomeContract.IModel>
        implements HomeContract.IPresenter<HomeContract.IView, HomeContract.IModel>
{
    public HomePresenter(HomeContract.IView view, HomeContract.IModel model)
    {
        super(view, model);
    }
}
