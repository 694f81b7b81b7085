package com.lwkandroid.lib.common.mvp.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout的包装
 */
public class SwipeRefreshLayoutWrapper implements IRefreshWrapper<SwipeRefreshLayout>
{
    private final SwipeRefreshLayout mRefreshLayout;
    private OnRefreshRequestedListener mListener;

    public SwipeRefreshLayoutWrapper(SwipeRefreshLayout refreshLayout)
    {
        mRefreshLayout = refreshLayout;
        mRefreshLayout.setOnRefreshListener(() ->
        {
            if (mListener != null)
            {
                mListener.onRefresh();
            }
            else
            {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void setRefreshEnabled(boolean enable)
    {
        mRefreshLayout.setEnabled(enable);
    }

    @Override
    public void setOnRefreshRequestedListener(OnRefreshRequestedListener listener)
    {
        mListener = listener;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout()
    {
        return mRefreshLayout;
    }

    @Override
    public void autoRefresh()
    {
        if (mListener != null)
        {
            mRefreshLayout.setRefreshing(true);
            mListener.onRefresh();
        }
    }

    @Override
    public void finishRefresh()
    {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void finishRefreshWithError(Throwable throwable)
    {
        mRefreshLayout.setRefreshing(false);
    }
}
