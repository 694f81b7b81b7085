/*
 * Splash screen that logs any push notification data in the launch intent, tints the status bar,
 * then asks the presenter to check the saved login. The presenter calls back into navigateToLogin
 * or navigateToHome, and each of them starts the next screen and finishes this one.
 */
package com.ixralix.javacode.project.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.log.KLog;
import com.lwkandroid.lib.core.utils.common.BarUtils;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.login.LoginActivity;

/**
 * 启动页
 */
public class SplashActivity extends MvpBaseActivity<SplashPresenter>
        implements SplashContract.IView<SplashPresenter> {

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent) {
        // The push SDK's PopupNotifyClick reads the notification's title, summary and extra
        // parameters from the intent; here they are only written to the log.
        PopupNotifyClick popupNotifyClick = new PopupNotifyClick((title, summary, extParams) ->
                KLog.i("Receive notification, " + "title: " + title + ", content: " + summary
                        + ", extraMap: " + extParams));
        // Uses the activity's own launch intent rather than the intent parameter, so isNewIntent
        // has no effect here.
        popupNotifyClick.onCreate(this, getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(View layoutView) {
        BarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.blue_normal));

        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        manager.areNotificationsEnabled();
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState) {
        // The presenter decides after a delay which navigate method to call.
        getPresenter().checkLogin();
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this, new SplashModel());
    }

    @Override
    public void onViewClicked(int viewId, View viewRoot) {

    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    @Override
    public void navigateToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * super is not called, so the only way out of this screen is one of the navigate methods.
     */
    @Override
    public void onBackPressed() {
        // 禁止启动页返回
    }
}
