/*
 * Shows a web page in an AdvancedWebView under an action bar, with the URL and title passed as
 * intent extras by launch. readIntentExtras stores both values, initView sets the title and gives
 * the web view a listener that only logs page events, and bindData loads the stored URL. Pause,
 * resume, destroy, activity results and back presses are forwarded to the web view. The presenter
 * and model add no behaviour of their own.
 */
package com.ixralix.javacode.project.user.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.log.KLog;
import com.lwkandroid.widget.ComActionBar;
import com.ixralix.javacode.R;
import com.ixralix.javacode.widgets.AdvancedWebView;

/**
 * Desc : 用户服务界面
 */
public class UserServiceActivity extends MvpBaseActivity<UserServicePresenter> implements
        UserServiceContract.IView<UserServicePresenter> {

    @FindView(R.id.webView)
    private AdvancedWebView webView;

    @FindView(R.id.actionBar)
    private ComActionBar actionBar;

    private String url;

    private String title;

    /**
     * The extra keys "url_address" and "title" must match the ones read in readIntentExtras.
     */
    public static void launch(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, UserServiceActivity.class);
        intent.putExtra("url_address", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_service;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent) {
        url = intent.getStringExtra("url_address");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState) {
        // Loads whatever readIntentExtras stored; if that never ran, url is still null here.
        webView.loadUrl(url);
    }

    @Override
    protected void initView(View rootView) {
        ViewInjector.inject(this);

        // getStringExtra gives null when the "title" extra is missing, and that null is what gets
        // passed here.
        actionBar.setTitleText(title);

        webView.setMixedContentAllowed(true);
        // Each callback only writes a KLog line and none of them changes loading, navigation or
        // downloads, so page errors and download requests have no visible effect.
        webView.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                KLog.i("onPageError:code->" + errorCode + " desc->" + description + " url->" + failingUrl);
            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                KLog.i("onPageStarted:url->" + url);
            }

            @Override
            public void onExternalPageRequest(String url) {
                KLog.i("onExternalPageRequest:url->" + url);
            }

            @Override
            public void onPageFinished(String url) {
                KLog.i("onPageFinished:url->" + url);
            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long
                    contentLength, String contentDisposition, String userAgent) {
                KLog.i("onDownloadRequested:url->" + url);
            }
        });
    }

    @Override
    protected UserServicePresenter createPresenter() {
        return new UserServicePresenter(this, new UserServiceModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed to the web view after the default handling, whatever its request
        // code.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // A false result from the web view ends handling here and keeps the activity open; only a
        // true result lets the default back action run.
        if (!webView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is called first here and in onPause, while onResume calls super first and
        // the web view last.
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * This override lists no click ids and has an empty body, so clicks produce nothing here.
     */
    @Override
    @ClickViews(values = {})
    public void onViewClicked(int viewId, View v) {
    }
}
