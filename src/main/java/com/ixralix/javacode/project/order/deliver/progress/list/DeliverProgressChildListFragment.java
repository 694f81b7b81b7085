/*
 * Shows one product list of the delivery progress, delivered or undelivered, from a list passed in
 * its arguments. The factory methods copy the list into the arguments, onRestoreData reads it
 * back, and initView either shows the empty state or builds a ListAdapter. For an undelivered list
 * with operations enabled, a deliver switch turns row selection on and off and reports its state
 * to a callback set by the parent. A check-all box and the adapter keep each other in sync, and
 * getSelectedList hands the checked products to the parent.
 */
package com.ixralix.javacode.project.order.deliver.progress.list;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.lwkandroid.lib.common.mvp.MvpBaseFragment;
import com.lwkandroid.lib.common.widgets.view.RCheckBox;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.widget.StateFrameLayout;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：发货进度或者未发货数据列表页面
 * {@link #newDeliveredInstance(List)}展示已发货数据
 * {@link #newUndeliveredInstance(boolean, List)} 展示未发货数据
 */
public class DeliverProgressChildListFragment extends MvpBaseFragment<DeliverProgressChildListPresenter> implements DeliverProgressChildListContract.IView<DeliverProgressChildListPresenter>
{
    /**
     * Package-visible so ListAdapter can tell delivered rows from undelivered ones.
     */
    static final int FRAGMENT_TYPE_DELIVERED = 0;
    private static final int FRAGMENT_TYPE_UNDELIVERED = 1;

    @FindView(R.id.stateFrameLayout)
    private StateFrameLayout stateFrameLayout;
    @FindView(R.id.fl_operation_container)
    private View operationContainer;
    @FindView(R.id.ck_check_all)
    private RCheckBox checkAllBox;
    @FindView(R.id.ck_deliver_switch)
    private CheckBox deliverSwitch;
    @FindView(R.id.listColumn)
    private ListColumn listColumn;

    private int listType;
    private boolean enableOperation;
    private ArrayList<SingleSpecsProductBean> dataList;
    private ListAdapter adapter;
    private WingsConsumer<Boolean> selectionCallback;

    /**
     * Delivered lists never enable operations. A null list becomes an empty one and any other list
     * is copied, so later changes to the caller's list do not reach the arguments.
     */
    public static DeliverProgressChildListFragment newDeliveredInstance(List<SingleSpecsProductBean> dataList)
    {
        DeliverProgressChildListFragment fragment = new DeliverProgressChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", FRAGMENT_TYPE_DELIVERED);
        bundle.putBoolean("enable_operation", false);
        if (dataList == null)
        {
            bundle.putParcelableArrayList("data_list", new ArrayList<>());
        } else
        {
            bundle.putParcelableArrayList("data_list", new ArrayList<>(dataList));
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works like the delivered factory, except that the caller decides whether the operation
     * controls appear.
     */
    public static DeliverProgressChildListFragment newUndeliveredInstance(boolean enableOperation, List<SingleSpecsProductBean> dataList)
    {
        DeliverProgressChildListFragment fragment = new DeliverProgressChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", FRAGMENT_TYPE_UNDELIVERED);
        bundle.putBoolean("enable_operation", enableOperation);
        if (dataList == null)
        {
            bundle.putParcelableArrayList("data_list", new ArrayList<>());
        } else
        {
            bundle.putParcelableArrayList("data_list", new ArrayList<>(dataList));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forwards the check-all box to every bound row checkbox. It is detached while the adapter's
     * callback sets the box, so syncing the box never re-checks the rows.
     */
    private CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            adapter.checkAll(isChecked);
        }
    };

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_deliver_progress_child_list;
    }

    @Override
    protected DeliverProgressChildListPresenter createPresenter()
    {
        return new DeliverProgressChildListPresenter(this, new DeliverProgressChildListModel());
    }

    @Override
    protected void onRestoreData(Bundle arguments, Bundle savedInstanceState)
    {
        // Missing arguments default to a delivered, read-only list.
        listType = arguments.getInt("type", FRAGMENT_TYPE_DELIVERED);
        enableOperation = arguments.getBoolean("enable_operation", false);
        dataList = arguments.getParcelableArrayList("data_list");
    }

    @Override
    protected void initView(View rootView)
    {
        ViewInjector.inject(this);

        // Operation controls appear only on an undelivered list whose arguments enable them.
        if (listType == FRAGMENT_TYPE_DELIVERED)
        {
            operationContainer.setVisibility(View.GONE);
        } else
        {
            operationContainer.setVisibility(enableOperation ? View.VISIBLE : View.GONE);
        }

        // An empty list builds no adapter and wires no switch or check-all listener.
        if (dataList == null || dataList.size() == 0)
        {
            stateFrameLayout.switchToEmptyState();
        } else
        {
            stateFrameLayout.switchToContentState();
            // The adapter starts with selection off, and the deliver switch turns it on.
            adapter = new ListAdapter(listType, false, dataList, checkedAll ->
            {
                // Checking the last of three rows reports true, and the box turns checked without
                // calling checkAll.
                checkAllBox.setOnCheckedChangeListener(null);
                checkAllBox.setChecked(checkedAll);
                checkAllBox.setOnCheckedChangeListener(checkAllListener);
            });
            listColumn.setAdapter(adapter);

            // Turning the switch on relabels it, enables row checkboxes, shows the check-all box
            // and reports true to the parent. Turning it off reverses each step and clears the
            // adapter's selection state.
            deliverSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                deliverSwitch.setText(isChecked
                        ? ResourceUtils.getString(R.string.label_undeliver_product)
                        : ResourceUtils.getString(R.string.label_deliver_product));
                adapter.setOperationEnabled(isChecked);
                checkAllBox.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                if (selectionCallback != null)
                {
                    selectionCallback.accept(isChecked);
                }
            });
            checkAllBox.setOnCheckedChangeListener(checkAllListener);
        }
    }

    @Override
    protected void onInitData(@Nullable Bundle fragmentSavedState)
    {

    }

    @ClickViews(values = {})
    @Override
    public void onViewClick(int viewId, View controlView)
    {

    }

    /**
     * 获取选中的数据
     */
    public List<SingleSpecsProductBean> getSelectedList()
    {
        // Delegates to the adapter, which maps each checked box to the product at the same index.
        return adapter.getSelectedItems();
    }

    /**
     * The parent sets this right after creating the fragment, and it is read only when the deliver
     * switch changes.
     */
    public void setSelectionCallback(WingsConsumer<Boolean> selectionCallback)
    {
        this.selectionCallback = selectionCallback;
    }
}
