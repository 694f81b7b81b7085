/*
 * Shows an adapter's items as a vertical stack of views, inflating the adapter's layout once per
 * item and letting bindView fill it in. The Adapter owns the item list and a list of change
 * listeners. Each change call (setDataList, insert, removeAt, setAt) updates the list first and
 * then notifies the listeners. The column mirrors each change with a single child add, rebind or
 * removal, or with a full rebuild, so that child i keeps matching data item i. The column
 * registers in setAdapter, unregisters on detach, and registers again with a rebuild on attach.
 */
package com.ixralix.javacode.widgets.listcolumn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListColumn extends LinearLayout implements OnListDataChangedListener {

    public ListColumn(Context context) {
        super(context);
        init();
    }

    public ListColumn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The adapter currently shown; while it is null the column has no children.
     */
    private Adapter mAdapter;

    /**
     * Fills the data and installs click handlers. It also rebinds an existing view in place. A
     * click reports the view's index at click time, which moves when items are added or removed
     * before it.
     */
    private View bindChildViewParams(View view, final int position) {
        // The position is used only for this bind; the click handlers below instead read
        // indexOfChild when the click happens.
        mAdapter.bindView(view, mAdapter.getData().get(position), position);
        // Handlers are installed only if set before the bind, so listeners added later reach
        // already built children only after a rebind or rebuild.
        if (mAdapter.getItemClickListener() != null) {
            view.setOnClickListener(v -> mAdapter.getItemClickListener().onItemClick(indexOfChild(view), mAdapter.getData().get(indexOfChild(view))));
        }
        if (mAdapter.getItemLongClickListener() != null) {
            view.setOnLongClickListener(v -> {
                mAdapter.getItemLongClickListener().onItemLongClick(indexOfChild(view), mAdapter.getData().get(indexOfChild(view)));
                return true;
            });
        }
        if (mAdapter.getChildClickListeners().size() > 0) {
            for (Map.Entry entry : (Set<Map.Entry>) mAdapter.getChildClickListeners().entrySet()) {
                // Keys are view ids inside this item's layout; an id the layout lacks is skipped.
                View childView = view.findViewById((Integer) entry.getKey());
                if (childView != null) {
                    childView.setOnClickListener(v -> {
                        if (entry.getValue() != null) {
                            ((Adapter.OnItemChildClickListener) entry.getValue()).onItemChildClick(indexOfChild(view), mAdapter.getData().get(indexOfChild(view)));
                        }
                    });
                }
            }
        }
        return view;
    }

    private View buildChildView(int position) {
        // Passing this as parent with attachToRoot false gives the child LinearLayout params
        // without adding it; the callers add it themselves.
        View view = LayoutInflater.from(getContext()).inflate(mAdapter.getLayoutId(), this, false);
        return bindChildViewParams(view, position);
    }

    private void buildListView() {
        // Clearing first keeps the child count equal to the data size; with no adapter the column
        // stays empty.
        removeAllViews();
        if (mAdapter == null) return;
        int count = mAdapter.getData().size();
        for (int i = 0; i < count; i++) {
            addView(buildChildView(i));
        }
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    @Override
    public void onAllDataChanged(List data) {
        buildListView();
    }

    @Override
    public void onDataAdded(Object data, int position) {
        // insert has already clamped the position, so adding at that index keeps children in step
        // with the data.
        addView(buildChildView(position), position);
    }

    /**
     * Each item goes to the next position, so two items at 1 land at 1 and 2. The adapter's list
     * must already hold them there, because buildChildView reads the items from it.
     */
    public void onDataListAdded(List data, int position) {
        for (int i = 0; i < data.size(); i++) {
            onDataAdded(data.get(i), position + i);
        }
    }

    @Override
    public void onDataChanged(Object data, int position) {
        // Reuses the existing view instead of inflating a new one, and reinstalls its click
        // handlers.
        bindChildViewParams(getChildAt(position), position);
    }

    @Override
    public void onDataRemoved(Object data, int position) {
        // The adapter has already removed the item, so dropping the same index shifts later
        // children down in step.
        removeViewAt(position);
    }

    /**
     * Registers again after a detach, and rebuilds to show what changed meanwhile.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The contains check prevents a second registration when attach follows setAdapter with no
        // detach in between.
        if (mAdapter != null && !mAdapter.dataChangedListeners.contains(this)) {
            mAdapter.addDataChangedListener(this);
            buildListView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a detached column from receiving updates and drops the adapter's reference to it.
        if (mAdapter != null)
            mAdapter.removeDataChangedListener(this);
        super.onDetachedFromWindow();
    }

    public void setAdapter(Adapter adapter) {
        // The adapter shown before no longer drives this column.
        if (mAdapter != null)
            mAdapter.removeDataChangedListener(this);
        mAdapter = adapter;
        if (mAdapter != null)
            mAdapter.addDataChangedListener(this);
        // Runs even for a null adapter, which just clears the column.
        buildListView();
    }

    /**
     * Owns the items and their change listeners; subclasses supply the item layout id and fill
     * each view from its item.
     */
    public static abstract class Adapter<D> {
        private List<OnListDataChangedListener<D>> dataChangedListeners;
        private List<D> data;

        public Adapter() {
            data = new LinkedList<>();
            dataChangedListeners = new LinkedList<>();
            childClickListeners = new LinkedHashMap<>();
        }

        public List<D> getData() {
            return data;
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the argument are not
         * seen; listeners then rebuild everything.
         */
        public void setDataList(List<D> list) {
            data.clear();
            data.addAll(list);
            notifyAllDataChanged();
        }

        public Adapter(List<D> list) {
            data = new LinkedList<>();
            dataChangedListeners = new LinkedList<>();
            childClickListeners = new LinkedHashMap<>();
            // Both lists must exist before this call, because setDataList fills data and then
            // notifies listeners (none yet).
            setDataList(list);
        }

        public void add(D data) {
            insert(data, this.data.size());
        }

        public void insert(D data, int position) {
            // Out-of-range positions are clamped rather than rejected: -2 becomes 0, and size + 5
            // becomes size, which appends.
            if (position < 0) position = 0;
            if (position > this.data.size()) position = this.data.size();
            this.data.add(position, data);
            notifyDataAdded(data, position);
        }

        public void addDataChangedListener(OnListDataChangedListener<D> listener) {
            if (listener == null) return;
            dataChangedListeners.add(listener);
        }

        public void removeDataChangedListener(OnListDataChangedListener<D> listener) {
            dataChangedListeners.remove(listener);
        }

        public void removeAt(int id) {
            // Ids outside the list are ignored and nothing is notified.
            if (id < 0 || id >= data.size()) return;
            D d = data.remove(id);
            notifyDataRemoved(d, id);
        }

        public void setAt(int id, D d) {
            if (id < 0 || id >= data.size()) return;
            // Replacing the item in place makes listeners rebind the existing view rather than
            // remove it and add a new one.
            data.remove(id);
            data.add(id, d);
            notifyDataChanged(d, id);
        }

        /**
         * Listeners run in registration order, after the list has already changed.
         */
        void notifyDataAdded(D data, int position) {
            for (OnListDataChangedListener<D> listener : dataChangedListeners) {
                listener.onDataAdded(data, position);
            }
        }

        void notifyDataChanged(D data, int position) {
            for (OnListDataChangedListener<D> listener : dataChangedListeners) {
                listener.onDataChanged(data, position);
            }
        }

        void notifyDataRemoved(D data, int position) {
            for (OnListDataChangedListener<D> listener : dataChangedListeners) {
                listener.onDataRemoved(data, position);
            }
        }

        public void notifyAllDataChanged() {
            for (OnListDataChangedListener<D> listener : dataChangedListeners) {
                listener.onAllDataChanged(data);
            }
        }

        /**
         * Maps a view id in the item layout to its click handler, keeping insertion order. There
         * is no setter, so callers fill it through getChildClickListeners before views are bound.
         */
        private Map<Integer, OnItemChildClickListener<D>> childClickListeners;

        public Map<Integer, OnItemChildClickListener<D>> getChildClickListeners() {
            return childClickListeners;
        }

        public interface OnItemChildClickListener<D> {
            void onItemChildClick(int position, D data);
        }

        private OnItemClickListener<D> itemClickListener;
        private OnItemLongClickListener<D> itemLongClickListener;

        public OnItemClickListener<D> getItemClickListener() {
            return itemClickListener;
        }

        public OnItemLongClickListener<D> getItemLongClickListener() {
            return itemLongClickListener;
        }

        /**
         * Affects only views bound after this call.
         */
        public void setItemClickListener(OnItemClickListener<D> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setItemLongClickListener(OnItemLongClickListener<D> itemLongClickListener) {
            this.itemLongClickListener = itemLongClickListener;
        }

        public interface OnItemClickListener<D> {
            void onItemClick(int position, D data);
        }

        public interface OnItemLongClickListener<D> {
            void onItemLongClick(int position, D data);
        }

        public abstract int getLayoutId();

        public abstract void bindView(View view, D data, int position);

    }
}
