package com.lwkandroid.lib.common.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.lwkandroid.lib.core.utils.common.ToastUtils;

/**
 * MVP fragment. onCreate runs l2 (arguments, never null) and creates the presenter;
 * onCreateView inflates n2; onViewCreated runs r2 (views), then q2 (data). Each template method
 * hands on to its readable twin, so a subclass may override either name.
 */
public abstract class MvpBaseFragment<P extends LifecycleObserver> extends Fragment
{
    private P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        l2(arguments != null ? arguments : new Bundle(), savedInstanceState);
        presenter = j2();
        if (presenter != null)
        {
            getLifecycle().addObserver(presenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(n2(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        r2(view);
        q2(savedInstanceState);
    }

    @LayoutRes
    protected int n2()
    {
        return getLayoutId();
    }

    @LayoutRes
    protected int getLayoutId()
    {
        return 0;
    }

    protected P j2()
    {
        return createPresenter();
    }

    protected P createPresenter()
    {
        return null;
    }

    protected void l2(Bundle arguments, @Nullable Bundle savedInstanceState)
    {
        onRestoreData(arguments, savedInstanceState);
    }

    protected void onRestoreData(Bundle arguments, @Nullable Bundle savedInstanceState)
    {
    }

    protected void r2(View contentView)
    {
        initView(contentView);
    }

    protected void initView(View contentView)
    {
    }

    protected void q2(@Nullable Bundle savedInstanceState)
    {
        onInitData(savedInstanceState);
    }

    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
    }

    /**
     * Click handler; ViewInjector calls the subclass method marked @ClickViews.
     */
    public void K(int viewId, View view)
    {
        onViewClick(viewId, view);
    }

    public void onViewClick(int viewId, View view)
    {
    }

    protected P p2()
    {
        return presenter;
    }

    protected P getPresenter()
    {
        return p2();
    }

    protected <T extends View> T k2(@IdRes int viewId)
    {
        return requireView().findViewById(viewId);
    }

    protected <T extends View> T findView(@IdRes int viewId)
    {
        return k2(viewId);
    }

    protected Context o2()
    {
        return requireContext();
    }

    protected Context getFragmentContext()
    {
        return o2();
    }

    protected void t2(@StringRes int stringResId)
    {
        ToastUtils.e(stringResId);
    }

    protected void u2(String text)
    {
        ToastUtils.f(text);
    }

    protected void showMessage(String text)
    {
        u2(text);
    }
}
