package com.lwkandroid.lib.common.mvp.list;

import android.view.View;

/**
 * 下拉刷新控件的包装
 */
public interface IRefreshWrapper<V extends View>
{
    void e(boolean enable);

    void c(OnRefreshRequestedListener listener);

    V d();

    /**
     * Shows the refresh indicator and asks the listener for data, as a pull would.
     */
    void g();

    void b();

    void h(Throwable throwable);

    default void setRefreshEnabled(boolean enable)
    {
        e(enable);
    }

    default void setOnRefreshRequestedListener(OnRefreshRequestedListener listener)
    {
        c(listener);
    }

    default V getRefreshLayout()
    {
        return d();
    }

    default void autoRefresh()
    {
        g();
    }

    default void finishRefresh()
    {
        b();
    }

    default void finishRefreshWithError(Throwable throwable)
    {
        h(throwable);
    }

    interface OnRefreshRequestedListener
    {
        default void x()
        {
            onRefresh();
        }

        default void onRefresh()
        {
        }
    }
}
