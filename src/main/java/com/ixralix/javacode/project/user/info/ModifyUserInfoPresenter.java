/*
 * Links the edit screen to its model. submitUserInfo subscribes to the model's update and binds
 * the subscription to the view's lifecycle. An API error becomes a toast with the exception's
 * display message, while a result calls the view's onUpdateSuccess so the screen can close.
 */
package com.ixralix.javacode.project.user.info;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.lwkandroid.lib.core.utils.common.ToastUtils;

class ModifyUserInfoPresenter extends MvpBasePresenterImpl<ModifyUserInfoContract.IView, ModifyUserInfoContract.IModel>
        implements ModifyUserInfoContract.IPresenter<ModifyUserInfoContract.IView, ModifyUserInfoContract.IModel>
{
    public ModifyUserInfoPresenter(ModifyUserInfoContract.IView v, ModifyUserInfoContract.IModel m)
    {
        super(v, m);
    }

    public void submitUserInfo(String nickName, String phone)
    {
        getModel().updateUserInfo(nickName, phone)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        // The screen stays open on failure, so the user can correct the values and
                        // press save again.
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        getView().onUpdateSuccess();
                    }
                });
    }
}
