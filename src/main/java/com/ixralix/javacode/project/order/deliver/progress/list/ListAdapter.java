/*
 * Binds product rows for the delivery-progress lists and, when operations are enabled, tracks row
 * checkbox selection. bindView registers each row's checkbox by position, and checkedListener
 * keeps a running count of checked boxes, reporting whenever the all-checked state flips. checkAll
 * and getSelectedItems walk those registered boxes. setOperationEnabled resets the tracking and
 * rebinds every row so the checkboxes appear or disappear.
 */
package com.ixralix.javacode.project.order.deliver.progress.list;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lwkandroid.lib.common.widgets.view.RCheckBox;
import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.LinkedList;
import java.util.List;

class ListAdapter extends ListColumn.Adapter<SingleSpecsProductBean>
{
    private int listType;
    private boolean operationEnabled;
    private WingsConsumer<Boolean> allCheckedCallback;
    private boolean allChecked;
    /**
     * Raised and lowered only by checkedListener, so it counts only changes made while the
     * listener is attached.
     */
    private int checkedCount;
    /**
     * Keyed by row position. checkAll and getSelectedItems read keys 0 to size-1, which matches
     * rows bound from position 0 upward.
     */
    private SparseArray<CheckBox> checkBoxes = new SparseArray<>();

    public ListAdapter(int listType, boolean operationEnabled, List<SingleSpecsProductBean> dataList, WingsConsumer<Boolean> allCheckedCallback)
    {
        super(dataList);
        this.listType = listType;
        this.operationEnabled = operationEnabled;
        this.allCheckedCallback = allCheckedCallback;
    }

    /**
     * Setting each box fires checkedListener, so the count and the all-checked callback follow.
     * For example, with three unchecked rows, checkAll(true) raises the count to 3 and reports
     * true.
     */
    public void checkAll(boolean isAll)
    {
        int checkBoxCount = checkBoxes.size();
        for (int i = 0; i < checkBoxCount; i++)
        {
            checkBoxes.get(i).setChecked(isAll);
        }
    }

    /**
     * The map, count and all-checked state are reset before rebinding because rebinding registers
     * fresh checkboxes that start unchecked.
     */
    public void setOperationEnabled(boolean enable)
    {
        operationEnabled = enable;
        checkBoxes.clear();
        checkedCount = 0;
        // The parent is told false only when it last heard true, so its check-all box is cleared
        // without extra calls.
        if (allChecked && allCheckedCallback != null)
            allCheckedCallback.accept(false);
        allChecked = false;
        notifyAllDataChanged();
    }

    /**
     * 获取选中位置的item
     */
    public List<SingleSpecsProductBean> getSelectedItems()
    {
        // Box i belongs to position i, so a checked box selects getData().get(i).
        List<SingleSpecsProductBean> selectedItems = new LinkedList<>();
        int checkCount = checkBoxes.size();
        for (int i = 0; i < checkCount; i++)
        {
            if (checkBoxes.get(i).isChecked())
            {
                selectedItems.add(getData().get(i));
            }
        }
        return selectedItems;
    }

    @Override
    public void bindView(View row, SingleSpecsProductBean data, int position)
    {
        TextView tvProductName = row.findViewById(R.id.tv_product_name);
        TextView tvProductId = row.findViewById(R.id.tv_product_id);
        TextView tvProductContent = row.findViewById(R.id.tv_product_content);
        TextView tvProductDesc = row.findViewById(R.id.tv_product_desc);
        RImageView imgProductLogo = row.findViewById(R.id.img_product_logo);
        RCheckBox ckState = row.findViewById(R.id.ck_state);
        View llContent = row.findViewById(R.id.ll_content);

        // SparseArray.append replaces the entry when the position is already present, so a rebound
        // row keeps only its latest checkbox.
        checkBoxes.append(position, ckState);

        tvProductName.setText(data.getProductName());
        tvProductId.setText(data.getProductId());
        tvProductContent.setText(ResourceUtils.getString(R.string.product_specs_placeholder2, data.getYards(), data.getColour()));
        // Delivered rows show issued pieces and pairs, and undelivered rows show the remaining
        // pieces and pairs.
        if (listType == DeliverProgressChildListFragment.FRAGMENT_TYPE_DELIVERED)
        {
            tvProductDesc.setText(ResourceUtils.getString(R.string.product_delivered_state_placeholder,
                    data.getIssuedPiece(),
                    data.getSpecifications(),
                    data.getIssuedPair()));
        } else
        {
            tvProductDesc.setText(ResourceUtils.getString(R.string.product_undeliver_state_placeholder,
                    data.getPieceYet(),
                    data.getSpecifications(),
                    data.getPairYet()));
        }

        // Loading and failure both show the same placeholder.
        ImageLoader.load(data.getPicUrl())
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .size(180, 180)
                .show(row.getContext(), imgProductLogo);

        if (operationEnabled)
        {
            ckState.setVisibility(View.VISIBLE);
            ckState.setOnCheckedChangeListener(checkedListener);
            // Tapping the content area toggles the box, which goes through the same listener as
            // tapping the box itself.
            llContent.setOnClickListener(v -> ckState.setChecked(!ckState.isChecked()));
        } else
        {
            // With operations off the box is hidden and unhooked, so later state changes do not
            // move the count.
            ckState.setVisibility(View.GONE);
            ckState.setOnCheckedChangeListener(null);
            llContent.setOnClickListener(null);
        }
    }

    /**
     * Example with two rows: checking one gives a count of 1 of 2 and no callback, and checking
     * the second gives 2 of 2 and reports true. Unchecking either one then reports false.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (isChecked)
            {
                checkedCount++;
            } else
            {
                checkedCount--;
            }

            // Only a change of the all-checked state is reported, so the parent is not called on
            // every tap.
            boolean isAllChecked = checkedCount == getData().size();
            if (allChecked != isAllChecked)
            {
                allChecked = isAllChecked;
                if (allCheckedCallback != null)
                {
                    allCheckedCallback.accept(allChecked);
                }
            }
        }
    };

    @Override
    public int getLayoutId()
    {
        // Each row uses the item layout that has a selection checkbox, even when operations are
        // off and the box is hidden.
        return R.layout.list_item_product_with_select;
    }
}
