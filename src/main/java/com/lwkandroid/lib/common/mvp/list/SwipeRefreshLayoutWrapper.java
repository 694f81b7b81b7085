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
                mListener.x();
            }
            else
            {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void e(boolean enable)
    {
        mRefreshLayout.setEnabled(enable);
    }

    @Override
    public void c(OnRefreshRequestedListener listener)
    {
        mListener = listener;
    }

    @Override
    public SwipeRefreshLayout d()
    {
        return mRefreshLayout;
    }

    @Override
    public void g()
    {
        if (mListener != null)
        {
            mRefreshLayout.setRefreshing(true);
            mListener.x();
        }
    }

    @Override
    public void b()
    {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void h(Throwable throwable)
    {
        mRefreshLayout.setRefreshing(false);
    }
}
