/*
 * Handles logout for the profile tab. It subscribes to LoginHelper's logout stream with a loading
 * observer bound to the view's lifecycle. An API error is shown as a toast and leaves the user on
 * the tab, while a result calls the view's onLogout, which moves to the login screen.
 */
package com.ixralix.javacode.project.user.mine;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.project.login.LoginHelper;

class MinePresenter extends MvpBasePresenterImpl<MineContract.IView, MineContract.IModel> implements MineContract.IPresenter<MineContract.IView, MineContract.IModel>
{
    public MinePresenter(MineContract.IView v, MineContract.IModel m)
    {
        super(v, m);
    }

    public void logout()
    {
        LoginHelper.getInstance().logout()
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        getView().onLogout();
                    }
                });
    }
}
