/*
 * Decides where the app goes after the splash. It waits 1.5 seconds, then asks LoginHelper to
 * restore a saved login. It sends the view home if that works, otherwise to the login screen.
 */
package com.ixralix.javacode.project.splash;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
class SplashPresenter extends MvpBasePresenterImpl<SplashContract.IView, SplashContract.IModel>
        implements SplashContract.IPresenter<SplashContract.IView, SplashContract.IModel> {

    public SplashPresenter(SplashContract.IView iView, SplashContract.IModel iModel) {
        super(iView, iModel);
    }

    public void checkLogin() {
        // Timer emits once after 1500 ms; the map runs restoreLogin on that emission and its
        // Boolean result decides the screen.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .map(longV -> LoginHelper.getInstance().restoreLogin())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onApiException(ApiException e) {
                        // On an error only a toast is shown and neither navigate method is called,
                        // so the splash stays on screen.
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Boolean checkLogin) {
                        // true means a saved login was restored and the user goes home; false
                        // leads to the login screen.
                        if (checkLogin) {
                            getView().navigateToHome();
                        } else {
                            getView().navigateToLogin();
                        }
                    }
                });
    }
}
