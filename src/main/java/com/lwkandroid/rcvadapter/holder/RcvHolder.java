/*
 * Holds a row view and caches child lookups by id, so repeated binds of a recycled row skip
 * searching the view tree. The text and visibility helpers all go through that cache.
 */
package com.lwkandroid.rcvadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder，按id缓存子View
 */
public class RcvHolder extends RecyclerView.ViewHolder
{
    private final SparseArray<View> mViews = new SparseArray<>();

    public RcvHolder(@NonNull View itemView)
    {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int viewId)
    {
        // A missing id is cached as null, and get then returns null, so the search repeats on
        // every later call.
        View view = mViews.get(viewId);
        if (view == null)
        {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (V) view;
    }

    public void setTvText(@IdRes int viewId, CharSequence text)
    {
        TextView textView = findView(viewId);
        textView.setText(text);
    }

    public void setTvColor(@IdRes int viewId, @ColorInt int color)
    {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
    }

    public void setVisibility(@IdRes int viewId, int visibility)
    {
        findView(viewId).setVisibility(visibility);
    }
}
