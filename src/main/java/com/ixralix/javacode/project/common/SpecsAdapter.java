/*
 * Shows a list of spec strings as a single-choice list. A tap on a row records its position and
 * redraws every row, and onBindView paints the row at that position in blue and all other rows in
 * gray on white. The adapter registers itself as its own item click listener. Callers read the
 * choice with getSelectedItem or set it with setSelectedPosition.
 */
package com.ixralix.javacode.project.common;

import android.content.Context;

import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;
import com.ixralix.javacode.R;

import java.util.List;

/**
 * Description: 规格适配器
 */
public class SpecsAdapter extends RcvSingleAdapter<String> implements RcvItemViewClickListener<String>
{
    /**
     * Index into the adapter's data, where -1 means nothing is selected yet; no row has position
     * -1, so every row renders unselected at first.
     */
    private int selectedPosition = -1;

    public SpecsAdapter(Context context, List<String> datas)
    {
        super(context, R.layout.adapter_specs_item, datas);
        // Registering itself here is what routes row taps to onItemViewClicked.
        setOnItemClickListener(this);
    }

    //获取已选择的数据
    public String getSelectedItem()
    {
        // Only valid once a position has been set, since the initial -1 is not a list index.
        return getDatas().get(selectedPosition);
    }

    @Override
    public void onBindView(RcvHolder holder, String bean, int position)
    {
        RTextView textView = (RTextView) holder.findView(R.id.tv_content);
        textView.setText(bean);

        if (selectedPosition == position)
        {
            textView.getHelper().setBorderColorNormal(ResourceUtils.getColor(R.color.blue_normal));
            textView.getHelper().setBackgroundColorNormal(ResourceUtils.getColor(R.color.blue_translucent));
            textView.getHelper().setTextColorNormal(ResourceUtils.getColor(R.color.blue_normal));
        } else {
            textView.getHelper().setBorderColorNormal(ResourceUtils.getColor(R.color.text_gray_normal));
            textView.getHelper().setBackgroundColorNormal(ResourceUtils.getColor(R.color.white));
            textView.getHelper().setTextColorNormal(ResourceUtils.getColor(R.color.text_black_normal));
        }
    }

    @Override
    public void onItemViewClicked(RcvHolder holder, String bean, int position)
    {
        selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the new one must
        // be repainted.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
