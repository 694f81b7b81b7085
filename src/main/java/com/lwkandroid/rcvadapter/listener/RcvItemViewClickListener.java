/*
 * Callback that receives a clicked row's holder, item and adapter position.
 */
package com.lwkandroid.rcvadapter.listener;

import com.lwkandroid.rcvadapter.holder.RcvHolder;

/**
 * 列表项点击监听
 */
public interface RcvItemViewClickListener<T>
{
    void onItemViewClicked(RcvHolder holder, T data, int position);
}
