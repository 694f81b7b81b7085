package com.lwkandroid.lib.common.widgets.dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleEventObserver;

/**
 * WingsDialog的界面控制：提供布局、初始化内容，并收到显示、取消、关闭和生命周期事件
 */
public interface IDialogUiController extends DialogInterface.OnShowListener,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, LifecycleEventObserver
{
    /**
     * 内容布局，0表示不加载布局，由onCreateView自行添加子View
     */
    int getLayoutId();

    void onCreateView(ViewGroup contentView, WingsDialog dialog);
}
