package com.lwkandroid.lib.common.mvp.list;

import android.view.View;

/**
 * 下拉刷新控件的包装
 */
public interface IRefreshWrapper<V extends View>
{
    void setRefreshEnabled(boolean enable);

    void setOnRefreshRequestedListener(OnRefreshRequestedListener listener);

    V getRefreshLayout();

    /**
     * Shows the refresh indicator and asks the listener for data, as a pull would.
     */
    void autoRefresh();

    void finishRefresh();

    void finishRefreshWithError(Throwable throwable);

    interface OnRefreshRequestedListener
    {
        void onRefresh();
    }
}
