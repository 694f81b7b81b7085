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
 * MVP fragment. onCreate runs onRestoreData (arguments, never null) and creates the presenter;
 * onCreateView inflates getLayoutId; onViewCreated runs initView, then onInitData.
 */
public abstract class MvpBaseFragment<P extends LifecycleObserver> extends Fragment
{
    private P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        onRestoreData(arguments != null ? arguments : new Bundle(), savedInstanceState);
        presenter = createPresenter();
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
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        onInitData(savedInstanceState);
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

    protected void onRestoreData(Bundle arguments, @Nullable Bundle savedInstanceState)
    {
    }

    protected void initView(View contentView)
    {
    }

    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
    }

    /**
     * Click handler; ViewInjector calls the subclass method marked @ClickViews.
     */
    public void onViewClick(int viewId, View view)
    {
    }

    protected P getPresenter()
    {
        return presenter;
    }

    protected <T extends View> T findView(@IdRes int viewId)
    {
        return requireView().findViewById(viewId);
    }

    protected Context getFragmentContext()
    {
        return requireContext();
    }

    protected void showMessage(@StringRes int stringResId)
    {
        ToastUtils.showShort(stringResId);
    }

    protected void showMessage(String text)
    {
        ToastUtils.showShort(text);
    }
}
