package com.lwkandroid.lib.common.widgets.dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * 只显示给定布局的弹窗控制，各回调均不做处理
 */
public class DialogUiControllerSimpleImpl implements IDialogUiController
{
    private final int mLayoutId;

    public DialogUiControllerSimpleImpl(@LayoutRes int layoutId)
    {
        mLayoutId = layoutId;
    }

    @Override
    public int getLayoutId()
    {
        return mLayoutId;
    }

    @Override
    public void onCreateView(ViewGroup contentView, WingsDialog dialog)
    {
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event)
    {
    }
}
