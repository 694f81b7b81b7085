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
    public void setLoadMoreEnabled(boolean enable)
    {
        mAdapter.enableLoadMore(enable);
    }

    @Override
    public void setOnLoadMoreRequestedListener(OnLoadMoreRequestedListener listener)
    {
        mAdapter.setOnLoadMoreListener(listener);
    }

    @Override
    public void finishLoadMore()
    {
        mAdapter.setLoadMoreState(RcvMultiAdapter.LOAD_MORE_IDLE);
    }

    @Override
    public void markNoMoreData()
    {
        mAdapter.setLoadMoreState(RcvMultiAdapter.LOAD_MORE_NO_MORE);
    }

    @Override
    public void finishLoadMoreWithError(Throwable throwable)
    {
        mAdapter.setLoadMoreState(RcvMultiAdapter.LOAD_MORE_ERROR);
    }
}
