package com.lwkandroid.lib.common.mvp.list;

import com.lwkandroid.rcvadapter.RcvMultiAdapter;

/**
 * Drives the load-more footer that lives inside the adapter the RecyclerView shows.
 */
public class RcvLoadMoreWrapper implements ILoadMoreWrapper<RcvMultiAdapter>
{
    private final RcvMultiAdapter<?> mAdapter;

    public RcvLoadMoreWrapper(RcvMultiAdapter<?> adapter)
    {
        mAdapter = adapter;
    }

    @Override
    public void a(boolean enable)
    {
        mAdapter.enableLoadMore(enable);
    }

    @Override
    public void b(OnLoadMoreRequestedListener listener)
    {
        mAdapter.setOnLoadMoreListener(listener);
    }

    @Override
    public void c()
    {
        mAdapter.setLoadMoreState(RcvMultiAdapter.LOAD_MORE_IDLE);
    }

    @Override
    public void d()
    {
        mAdapter.setLoadMoreState(RcvMultiAdapter.LOAD_MORE_NO_MORE);
    }

    @Override
    public void e(Throwable throwable)
    {
        mAdapter.setLoadMoreState(RcvMultiAdapter.LOAD_MORE_ERROR);
    }
}
