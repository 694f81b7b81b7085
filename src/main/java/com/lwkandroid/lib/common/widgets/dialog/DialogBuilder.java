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

    public static DialogBuilder g(IDialogUiController controller)
    {
        return new DialogBuilder(controller);
    }

    /**
     * 弹窗窗口的宽高（像素或MATCH_PARENT/WRAP_CONTENT）
     */
    public DialogBuilder e(int width, int height)
    {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public WingsDialog a()
    {
        WingsDialog dialog = new WingsDialog();
        dialog.setup(mController, mWidth, mHeight);
        return dialog;
    }
}
