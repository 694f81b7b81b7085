package com.lwkandroid.lib.common.mvp.list;

/**
 * 加载更多的包装
 */
public interface ILoadMoreWrapper<A>
{
    void setLoadMoreEnabled(boolean enable);

    /**
     * null detaches the listener: the footer stays but asks for nothing.
     */
    void setOnLoadMoreRequestedListener(OnLoadMoreRequestedListener listener);

    void finishLoadMore();

    void markNoMoreData();

    void finishLoadMoreWithError(Throwable throwable);

    interface OnLoadMoreRequestedListener
    {
        void onLoadMore();
    }
}
