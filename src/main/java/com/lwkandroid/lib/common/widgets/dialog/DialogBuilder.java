package com.lwkandroid.lib.common.widgets.dialog;

import android.view.ViewGroup;

/**
 * WingsDialog的构建器
 */
public class DialogBuilder
{
    private final IDialogUiController mController;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private DialogBuilder(IDialogUiController controller)
    {
        mController = controller;
    }

    public static DialogBuilder create(IDialogUiController controller)
    {
        return new DialogBuilder(controller);
    }

    /**
     * 弹窗窗口的宽高（像素或MATCH_PARENT/WRAP_CONTENT）
     */
    public DialogBuilder size(int width, int height)
    {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public WingsDialog build()
    {
        WingsDialog dialog = new WingsDialog();
        dialog.setup(mController, mWidth, mHeight);
        return dialog;
    }
}
