package com.lwkandroid.lib.common.mvp;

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
 * MVP activity. onCreate runs readIntentExtras, creates the presenter, sets the layout of
 * getLayoutId, then initView and bindData. A new intent runs readIntentExtras again.
 */
public abstract class MvpBaseActivity<P extends LifecycleObserver> extends AppCompatActivity
{
    private P presenter;
    private View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent(), false);
        presenter = createPresenter();
        if (presenter != null)
        {
            getLifecycle().addObserver(presenter);
        }
        setContentView(getLayoutId());
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView(contentView);
        bindData(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        readIntentExtras(intent, true);
    }

    @LayoutRes
    protected int getLayoutId()
    {
        return 0;
    }

    protected P createPresenter()
    {
        return null;
    }

    /**
     * @param isNewIntent false from onCreate, true from onNewIntent
     */
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {
    }

    protected void initView(View contentView)
    {
    }

    protected void bindData(@Nullable Bundle savedInstanceState)
    {
    }

    /**
     * Click handler; ViewInjector calls the subclass method marked @ClickViews.
     */
    public void onViewClicked(int viewId, View view)
    {
    }

    protected P getPresenter()
    {
        return presenter;
    }

    protected <T extends View> T findView(@IdRes int viewId)
    {
        return findViewById(viewId);
    }

    /**
     * The root view of the layout set from getLayoutId.
     */
    protected View getContentView()
    {
        return contentView;
    }

    protected void showShortToast(@StringRes int stringResId)
    {
        ToastUtils.showShort(stringResId);
    }

    protected void showShortToast(String text)
    {
        ToastUtils.showShort(text);
    }
}
