/*
 * Passes the view and model to the base presenter and adds no behaviour; UserServiceActivity
 * creates it with a new UserServiceModel.
 */
package com.ixralix.javacode.project.user.service;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;

/**
 * Desc : 用户服务Presenter
 */
class UserServicePresenter extends MvpBasePresenterImpl<UserServiceContract.IView,
        UserServiceContract.IModel>
        implements UserServiceContract.IPresenter<UserServiceContract.IView, UserServiceContract
        .IModel> {

    public UserServicePresenter(UserServiceContract.IView rootView, UserServiceContract.IModel model) {
        super(rootView, model);
    }
}
