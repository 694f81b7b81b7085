package com.lwkandroid.lib.common.rx;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.core.app.ActivityLifecycleHelper;
import com.lwkandroid.lib.core.net.observer.ApiObserver;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 请求期间在当前界面显示加载框，结束（完成、失败或界面销毁）时关闭
 */
public abstract class ApiLoadingObserver<T> extends ApiObserver<T>
{
    private Dialog mDialog;
    private LifecycleOwner mOwner;
    private boolean mFinished;
    private final LifecycleEventObserver mDestroyObserver = (source, event) ->
    {
        if (event == Lifecycle.Event.ON_DESTROY)
        {
            dismissLoading();
        }
    };

    @Override
    public void onSubscribe(@NonNull Disposable d)
    {
        super.onSubscribe(d);
        runOnMain(this::showLoading);
    }

    @Override
    public void onError(@NonNull Throwable e)
    {
        runOnMain(this::dismissLoading);
        super.onError(e);
    }

    @Override
    public void onComplete()
    {
        runOnMain(this::dismissLoading);
        super.onComplete();
    }

    private void showLoading()
    {
        Activity activity = ActivityLifecycleHelper.getInstance().getTopActivity();
        if (mFinished || activity == null || activity.isFinishing())
        {
            return;
        }
        ProgressBar progressBar = new ProgressBar(activity);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(progressBar);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        if (activity instanceof LifecycleOwner)
        {
            mOwner = (LifecycleOwner) activity;
            mOwner.getLifecycle().addObserver(mDestroyObserver);
        }
    }

    private void dismissLoading()
    {
        mFinished = true;
        if (mOwner != null)
        {
            mOwner.getLifecycle().removeObserver(mDestroyObserver);
            mOwner = null;
        }
        if (mDialog != null && mDialog.isShowing())
        {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    private static void runOnMain(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            runnable.run();
        } else
        {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
