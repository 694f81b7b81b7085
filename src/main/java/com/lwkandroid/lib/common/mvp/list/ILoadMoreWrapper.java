package com.lwkandroid.lib.common.mvp.list;

/**
 * 加载更多的包装
 */
public interface ILoadMoreWrapper<A>
{
    void a(boolean enable);

    /**
     * null detaches the listener: the footer stays but asks for nothing.
     */
    void b(OnLoadMoreRequestedListener listener);

    void c();

    void d();

    void e(Throwable throwable);

    default void setLoadMoreEnabled(boolean enable)
    {
        a(enable);
    }

    default void setOnLoadMoreRequestedListener(OnLoadMoreRequestedListener listener)
    {
        b(listener);
    }

    default void finishLoadMore()
    {
        c();
    }

    default void markNoMoreData()
    {
        d();
    }

    default void finishLoadMoreWithError(Throwable throwable)
    {
        e(throwable);
    }

    interface OnLoadMoreRequestedListener
    {
        default void P()
        {
            onLoadMore();
        }

        default void onLoadMore()
        {
        }
    }
}
