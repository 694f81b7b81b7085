/*
 * Contract through which WingsPopupWindow gets its layout id, lets the caller set up the inflated
 * content, and reports dismissal.
 */
package com.lwkandroid.lib.common.widgets.pop;

import android.view.ViewGroup;

/**
 * WingsPopupWindow的界面控制：提供布局、初始化内容，并在关闭时收到通知
 */
public interface IPopUiController
{
    int getLayoutId();

    void onCreateView(ViewGroup contentView, WingsPopupWindow popupWindow);

    void onDismiss();
}
