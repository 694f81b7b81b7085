/*
 * Drives a RecyclerView from its own copy of a data list and adds two synthetic rows. One is a
 * single empty-state row that replaces everything when there is no data and an empty view is set.
 * The other is a trailing load-more footer when that is enabled. Positions below the data size are
 * data rows, and the footer always sits at index data size. The footer runs a small state machine:
 * binding it while idle switches to loading and posts a request to the listener. The caller then
 * reports the outcome through notifyLoadMoreSuccess or setLoadMoreState.
 */
package com.lwkandroid.rcvadapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.lib.common.mvp.list.ILoadMoreWrapper;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多布局列表适配器：数据项之外还有空布局和加载更多两种条目
 */
public abstract class RcvMultiAdapter<T> extends RecyclerView.Adapter<RcvHolder>
{
    /**
     * Footer states. Any other value passed to setLoadMoreState shows the idle text without
     * requesting a page.
     */
    public static final int LOAD_MORE_IDLE = 0;
    public static final int LOAD_MORE_LOADING = 1;
    public static final int LOAD_MORE_NO_MORE = 2;
    public static final int LOAD_MORE_ERROR = 3;

    /**
     * Reserved view types at the bottom of the int range, so that ordinary types from
     * getDataItemViewType do not clash with them. Subclasses must not return these two values.
     */
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    private final Context mContext;
    /**
     * Owned list: the constructor and refreshDatas copy elements into it, so later changes to the
     * caller's list do not show here. getDatas hands out this same list, and a direct edit needs a
     * matching notify call.
     */
    private final List<T> mDatas = new ArrayList<>();
    /**
     * Keyed by child view id and consulted when holders are created, so holders made before a
     * registration lack that child's handler.
     */
    private final SparseArray<OnChildClickListener<T>> mChildClickListeners = new SparseArray<>();
    /**
     * Defers the load-more callback until after the current bind pass.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RcvItemViewClickListener<T> mItemClickListener;
    private View mEmptyView;
    private boolean mLoadMoreEnabled;
    private int mLoadMoreState = LOAD_MORE_IDLE;
    private ILoadMoreWrapper.OnLoadMoreRequestedListener mLoadMoreListener;

    public RcvMultiAdapter(Context context, List<T> datas)
    {
        mContext = context;
        // A null list starts the adapter empty.
        if (datas != null)
        {
            mDatas.addAll(datas);
        }
    }

    /**
     * Item type of the data row at this position; subclasses with several layouts override it.
     */
    protected int getDataItemViewType(int position)
    {
        return 0;
    }

    /**
     * Receives the value from getDataItemViewType and is never called for the empty or footer
     * types.
     */
    @LayoutRes
    protected abstract int getItemLayoutId(int viewType);

    /**
     * Called only for data rows, with the item at the bound adapter position.
     */
    public abstract void onBindView(RcvHolder holder, T data, int position);

    public Context getContext()
    {
        return mContext;
    }

    public List<T> getDatas()
    {
        // Returns the live list, not a copy.
        return mDatas;
    }

    public int getDataSize()
    {
        return mDatas.size();
    }

    public void refreshDatas(List<T> datas)
    {
        // Replaces all rows but leaves the footer state unchanged, so a footer showing no more
        // data keeps showing it until enableLoadMore or setLoadMoreState.
        mDatas.clear();
        if (datas != null)
        {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page; the footer goes back to idle, or to "no more" when hasMore is false.
     */
    public void notifyLoadMoreSuccess(List<T> datas, boolean hasMore)
    {
        int oldSize = mDatas.size();
        if (datas != null)
        {
            mDatas.addAll(datas);
        }
        // Set before notifying, so the rebound footer already shows the new state.
        mLoadMoreState = hasMore ? LOAD_MORE_IDLE : LOAD_MORE_NO_MORE;
        // Starting from no rows, the empty-state row may be leaving, so positions do not shift in
        // a simple way and a full refresh is used.
        if (oldSize == 0)
        {
            notifyDataSetChanged();
            return;
        }
        // With 10 rows plus 5 new ones, positions 10 to 14 are inserted and the footer moves from
        // 10 to 15.
        notifyItemRangeInserted(oldSize, mDatas.size() - oldSize);
        if (isLoadMoreShown())
        {
            // The footer now sits at the new data size. Rebinding it while idle and on screen can
            // request the next page right away.
            notifyItemChanged(mDatas.size());
        }
    }

    public void setEmptyView(@LayoutRes int layoutId)
    {
        // Inflating against a throwaway FrameLayout keeps the root's layout params without
        // attaching it; onCreateViewHolder reads the height from them.
        mEmptyView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
        // Full refresh, because the count can switch between the data rows and the single empty
        // row.
        notifyDataSetChanged();
    }

    public View getEmptyView()
    {
        return mEmptyView;
    }

    public void setOnItemClickListener(RcvItemViewClickListener<T> listener)
    {
        mItemClickListener = listener;
    }

    public void setOnChildClickListener(@IdRes int viewId, OnChildClickListener<T> listener)
    {
        // Only holders created after this call get a click handler for the child. Replacing the
        // listener for an id that is already registered also reaches existing holders, because the
        // listener is looked up at click time.
        mChildClickListeners.put(viewId, listener);
    }

    /**
     * Shows or hides the load-more footer; either way it starts again from idle.
     */
    public void enableLoadMore(boolean enable)
    {
        mLoadMoreEnabled = enable;
        // Resetting to idle means an enabled footer requests a page as soon as it is bound.
        mLoadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(ILoadMoreWrapper.OnLoadMoreRequestedListener listener)
    {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreState(int state)
    {
        // Setting idle here re-arms loading: the rebind below posts a new request while the footer
        // is visible.
        mLoadMoreState = state;
        if (isLoadMoreShown())
        {
            notifyItemChanged(mDatas.size());
        }
    }

    private boolean isEmptyShown()
    {
        // The empty row needs both no data and an inflated empty view. Without a view, an empty
        // list shows only the footer, if that is enabled.
        return mDatas.isEmpty() && mEmptyView != null;
    }

    private boolean isLoadMoreShown()
    {
        // The footer is suppressed whenever the empty row is shown.
        return mLoadMoreEnabled && !isEmptyShown();
    }

    @Override
    public int getItemCount()
    {
        // No data with an empty view gives 1; 10 items with load-more enabled give 11.
        if (isEmptyShown())
        {
            return 1;
        }
        return mDatas.size() + (mLoadMoreEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (isEmptyShown())
        {
            return TYPE_EMPTY;
        }
        // The position equal to the data size is the footer.
        return position < mDatas.size() ? getDataItemViewType(position) : TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    public RcvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_EMPTY)
        {
            // Each empty-type holder gets a fresh container, and the one shared empty view is
            // moved into whichever container is bound.
            FrameLayout container = new FrameLayout(parent.getContext());
            ViewGroup.LayoutParams lp = mEmptyView.getLayoutParams();
            // The width always fills the parent; the height follows the empty layout's root, or
            // wraps content when the root had no params.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RcvHolder(container);
        }
        if (viewType == TYPE_LOAD_MORE)
        {
            return new LoadMoreHolder(parent.getContext());
        }

        RcvHolder holder = new RcvHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false));
        // The item listener is attached only if it was set before this holder was created; the
        // null check inside handles it being cleared later.
        if (mItemClickListener != null)
        {
            holder.itemView.setOnClickListener(v ->
            {
                // Reading the position at click time keeps it correct after inserts and removals.
                // A holder that is being removed reports NO_POSITION (-1) and is ignored.
                int position = holder.getBindingAdapterPosition();
                if (mItemClickListener != null && position >= 0 && position < mDatas.size())
                {
                    mItemClickListener.onItemViewClicked(holder, mDatas.get(position), position);
                }
            });
        }
        for (int i = 0; i < mChildClickListeners.size(); i++)
        {
            final int viewId = mChildClickListeners.keyAt(i);
            // Children absent from this layout are skipped, so one registration can serve several
            // view types.
            View child = holder.findView(viewId);
            if (child == null)
            {
                continue;
            }
            child.setOnClickListener(v ->
            {
                int position = holder.getBindingAdapterPosition();
                // Looked up again at click time, so a later replacement for this id applies.
                OnChildClickListener<T> listener = mChildClickListeners.get(viewId);
                if (listener != null && position >= 0 && position < mDatas.size())
                {
                    listener.onChildClicked(viewId, v, mDatas.get(position), position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RcvHolder holder, int position)
    {
        // Dispatches on the type the holder was created with.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY)
        {
            ViewGroup container = (ViewGroup) holder.itemView;
            // A view can have only one parent, so the empty view is detached from any earlier
            // container before it is added here.
            if (mEmptyView.getParent() != container)
            {
                if (mEmptyView.getParent() != null)
                {
                    ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                }
                container.addView(mEmptyView);
            }
        }
        else if (viewType == TYPE_LOAD_MORE)
        {
            bindLoadMore((LoadMoreHolder) holder);
        }
        else
        {
            onBindView(holder, mDatas.get(position), position);
        }
    }

    /**
     * The footer coming into view while idle asks the listener for the next page.
     */
    private void bindLoadMore(LoadMoreHolder holder)
    {
        // Binding alone triggers the request, so an idle footer asks for the next page each time
        // it is bound, typically as it scrolls into view.
        if (mLoadMoreState == LOAD_MORE_IDLE && mLoadMoreListener != null)
        {
            // Switched to loading at once, so repeated binds before the post runs do not request
            // twice.
            mLoadMoreState = LOAD_MORE_LOADING;
            // The listener is captured so the posted task can tell whether it was replaced in the
            // meantime.
            final ILoadMoreWrapper.OnLoadMoreRequestedListener listener = mLoadMoreListener;
            // Posted instead of called directly, so the listener's reaction does not change the
            // adapter while RecyclerView is still binding.
            mMainHandler.post(() ->
            {
                // Skipped if, before the post runs, load-more was disabled, the state moved on or
                // a different listener was set.
                if (mLoadMoreEnabled && mLoadMoreState == LOAD_MORE_LOADING && mLoadMoreListener == listener)
                {
                    listener.onLoadMore();
                }
            });
        }
        // The spinner is visible only while loading.
        holder.progressBar.setVisibility(mLoadMoreState == LOAD_MORE_LOADING ? View.VISIBLE : View.GONE);
        switch (mLoadMoreState)
        {
            case LOAD_MORE_LOADING:
                holder.textView.setText("正在加载…");
                break;
            case LOAD_MORE_NO_MORE:
                holder.textView.setText("没有更多数据了");
                break;
            case LOAD_MORE_ERROR:
                holder.textView.setText("加载失败，点击重试");
                break;
            default:
                holder.textView.setText("加载更多");
                break;
        }
        // Tapping an error footer resets it to idle, and the rebind triggered by setLoadMoreState
        // then issues a new request. Taps in other states do nothing.
        holder.itemView.setOnClickListener(v ->
        {
            if (mLoadMoreState == LOAD_MORE_ERROR && mLoadMoreListener != null)
            {
                setLoadMoreState(LOAD_MORE_IDLE);
            }
        });
    }

    private static final class LoadMoreHolder extends RcvHolder
    {
        final ProgressBar progressBar;
        final TextView textView;

        LoadMoreHolder(Context context)
        {
            super(new LinearLayout(context));
            // 12dp converted to pixels: 36px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Half the padding separates the spinner from the text.
            lp.rightMargin = padding / 2;
            row.addView(progressBar, lp);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.DKGRAY);
            row.addView(textView);
        }
    }

    public interface OnChildClickListener<T>
    {
        void onChildClicked(int viewId, View view, T data, int position);
    }
}
