/*
 * Runs the login request for LoginActivity. It subscribes to LoginHelper.login and binds the
 * subscription to the view's lifecycle. On success it tells the view to open the home screen, and
 * API errors become a short toast.
 */
package com.ixralix.javacode.project.login;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.UserInfoBean;

/**
 * Description：登录界面
 */
class LoginPresenter extends MvpBasePresenterImpl<LoginContract.IView, LoginContract.IModel>
        implements LoginContract.IPresenter<LoginContract.IView, LoginContract.IModel>
{
    public LoginPresenter(LoginContract.IView view,
                          LoginContract.IModel model)
    {
        super(view, model);
    }

    public void login(String account, String password)
    {
        LoginHelper.getInstance().login(account, password)
                   .compose(bindToLifecycle())
                   .subscribe(new ApiLoadingObserver<UserInfoBean>()
                   {
                       @Override
                       public void onSuccess(UserInfoBean data)
                       {
                           getView().navigateToHome();
                       }

                       @Override
                       public void onApiException(ApiException e)
                       {
                           ToastUtils.showShort(e.getDisplayMessage());
                       }
                   });
    }
}
