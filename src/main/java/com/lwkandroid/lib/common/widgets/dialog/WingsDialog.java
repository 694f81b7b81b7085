/*
 * Hosts a controller-supplied layout inside a DialogFragment. setup hands over the controller and
 * the window size. onCreateView wraps the controller's layout in a FrameLayout, lets the
 * controller finish it and binds any queued child click listeners, and onStart then sizes the
 * window. The controller also observes the fragment's lifecycle and receives show, cancel and
 * dismiss events. Click listeners are stored by view id, so they can be registered before or after
 * showing and survive view recreation. setup must run before the fragment is created; an instance
 * recreated without a controller closes itself.
 */
package com.lwkandroid.lib.common.widgets.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 由IDialogUiController提供内容的DialogFragment，通过DialogBuilder创建
 */
public class WingsDialog extends DialogFragment
{
    /**
     * Set only through setup, so it is null when the system recreates the fragment from saved
     * state.
     */
    private IDialogUiController mController;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Keyed by view id, so registering the same id again replaces the earlier listener. Kept
     * across view destruction so onCreateView can rebind every entry.
     */
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();
    /**
     * Non-null only between onCreateView and onDestroyView; setOnChildClickListener checks it to
     * decide whether to bind now or leave binding to onCreateView.
     */
    private ViewGroup mContentView;

    public interface OnChildClickListener
    {
        void onChildClicked(int viewId, View view, ViewGroup contentView, WingsDialog dialog);
    }

    public WingsDialog()
    {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Package-private, so only code in this package wires a dialog. Width and height go straight
     * to Window.setLayout in onStart, so they take pixels or the MATCH_PARENT and WRAP_CONTENT
     * constants.
     */
    void setup(IDialogUiController controller, int width, int height)
    {
        mController = controller;
        mWidth = width;
        mHeight = height;
        getLifecycle().addObserver(controller);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //系统重建时控制器已丢失，直接关闭
        if (mController == null)
        {
            // Turning off showsDialog keeps the fragment from showing a dialog window while it
            // dismisses itself.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The controller serves as the dialog's show listener, so it is told when the window
        // appears.
        dialog.setOnShowListener(mController);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (mController == null)
        {
            return null;
        }
        mContentView = new FrameLayout(inflater.getContext());
        // A layout id of 0 skips inflation and leaves an empty FrameLayout for the controller to
        // fill in code.
        if (mController.getLayoutId() != 0)
        {
            inflater.inflate(mController.getLayoutId(), mContentView, true);
        }
        mController.onCreateView(mContentView, this);
        // Rebinding here covers listeners registered before the view existed, and restores all of
        // them after the view is recreated.
        for (int i = 0; i < mChildClickListeners.size(); i++)
        {
            bindChildClick(mChildClickListeners.keyAt(i), mChildClickListeners.valueAt(i));
        }
        return mContentView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null)
        {
            // Applied in onStart because the dialog's window exists by then; without it the size
            // would come from the dialog theme.
            window.setLayout(mWidth, mHeight);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mContentView = null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        super.onCancel(dialog);
        if (mController != null)
        {
            mController.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if (mController != null)
        {
            mController.onDismiss(dialog);
        }
    }

    /**
     * 给内容里某个子View设置点击监听，显示前后均可调用
     */
    public WingsDialog setOnChildClickListener(@IdRes int viewId, OnChildClickListener listener)
    {
        mChildClickListeners.put(viewId, listener);
        if (mContentView != null)
        {
            bindChildClick(viewId, listener);
        }
        return this;
    }

    private void bindChildClick(int viewId, OnChildClickListener listener)
    {
        // Held in a local so the click lambda keeps the container it was bound to, even after
        // mContentView is cleared. An id that is absent from the layout is skipped without error.
        ViewGroup contentView = mContentView;
        View child = contentView.findViewById(viewId);
        if (child != null)
        {
            child.setOnClickListener(v -> listener.onChildClicked(viewId, v, contentView, this));
        }
    }

    public void show(FragmentActivity activity)
    {
        // The class name is used as the fragment tag, so every instance shown this way carries the
        // same tag.
        show(activity.getSupportFragmentManager(), getClass().getName());
    }
}
