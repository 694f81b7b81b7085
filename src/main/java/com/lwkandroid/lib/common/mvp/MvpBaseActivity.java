package com.lwkandroid.lib.common.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.lwkandroid.lib.core.utils.common.ToastUtils;

/**
 * MVP activity. onCreate runs A0 (intent extras), creates the presenter, sets the layout of y0,
 * then D0 (views) and C0 (data). A new intent runs A0 again. Each template method hands on to
 * its readable twin, so a subclass may override either name.
 */
public abstract class MvpBaseActivity<P extends LifecycleObserver> extends AppCompatActivity
{
    private P presenter;
    private View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        A0(getIntent(), false);
        presenter = v0();
        if (presenter != null)
        {
            getLifecycle().addObserver(presenter);
        }
        setContentView(y0());
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        D0(contentView);
        C0(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        A0(intent, true);
    }

    @LayoutRes
    protected int y0()
    {
        return getLayoutId();
    }

    @LayoutRes
    protected int getLayoutId()
    {
        return 0;
    }

    protected P v0()
    {
        return createPresenter();
    }

    protected P createPresenter()
    {
        return null;
    }

    /**
     * @param isNewIntent false from onCreate, true from onNewIntent
     */
    protected void A0(Intent intent, boolean isNewIntent)
    {
        readIntentExtras(intent, isNewIntent);
    }

    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
    }

    protected void D0(View contentView)
    {
        initView(contentView);
    }

    protected void initView(View contentView)
    {
    }

    protected void C0(@Nullable Bundle savedInstanceState)
    {
        bindData(savedInstanceState);
    }

    protected void bindData(@Nullable Bundle savedInstanceState)
    {
    }

    /**
     * Click handler; ViewInjector calls the subclass method marked @ClickViews.
     */
    public void K(int viewId, View view)
    {
        onViewClicked(viewId, view);
    }

    public void onViewClicked(int viewId, View view)
    {
    }

    protected P B0()
    {
        return presenter;
    }

    protected P getPresenter()
    {
        return B0();
    }

    protected <T extends View> T w0(@IdRes int viewId)
    {
        return findViewById(viewId);
    }

    /**
     * The root view of the layout set from y0.
     */
    protected View x0()
    {
        return contentView;
    }

    protected View getContentView()
    {
        return x0();
    }

    protected Context z0()
    {
        return this;
    }

    protected void G0(@StringRes int stringResId)
    {
        ToastUtils.e(stringResId);
    }

    protected void showShortToast(@StringRes int stringResId)
    {
        G0(stringResId);
    }

    protected void H0(String text)
    {
        ToastUtils.f(text);
    }
}
