/*
 * Binds the stock change records of one product into a recycler list, one row per record. Each row
 * shows the record's time, size and colour, its counts, and whether it moved stock in or out.
 */
package com.ixralix.javacode.project.stock.record;

import android.content.Context;

import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.common.widgets.view.helper.RTextViewHelper;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.StockRecordItemBean;

import java.util.List;

class ListAdapter extends RcvSingleAdapter<StockRecordItemBean>
{
    /**
     * The four colours are read once in the constructor and reused on every bind.
     */
    private int colorTypeInBg;
    private int colorTypeOutBg;
    private int colorTypeInText;
    private int colorTypeOutText;

    public ListAdapter(Context context, List<StockRecordItemBean> datas)
    {
        super(context, R.layout.adapter_stock_record_item, datas);
        colorTypeInBg = ResourceUtils.getColor(R.color.bg_stock_record_type_in);
        colorTypeOutBg = ResourceUtils.getColor(R.color.bg_stock_record_type_out);
        colorTypeInText = ResourceUtils.getColor(R.color.tv_stock_record_type_in);
        colorTypeOutText = ResourceUtils.getColor(R.color.tv_stock_record_type_out);
    }

    @Override
    public void onBindView(RcvHolder holder, StockRecordItemBean itemBean, int viewType)
    {
        holder.setTvText(R.id.tv_time, itemBean.getModifyTime());
        holder.setTvText(R.id.tv_specs, ResourceUtils.getString(R.string.product_specs_placeholder2, itemBean.getYards(), itemBean.getColour()));
        // The count line is filled from the record's pieces, specifications and pairs, in that
        // order.
        holder.setTvText(R.id.tv_number, ResourceUtils.getString(R.string.product_number_placeholder02, itemBean.getPiece(), itemBean.getSpecifications(), itemBean.getPair()));
        RTextView rTextView = holder.findView(R.id.tv_record_type);
        RTextViewHelper helper = rTextView.getHelper();
        // Type 0 is shown as stock in, and any other value is shown as stock out. Both branches
        // set background, text colour and label, because recycled rows keep whatever the previous
        // record set.
        if (itemBean.getType() == 0)
        {
            helper.setBackgroundColorNormal(colorTypeInBg);
            helper.setTextColorNormal(colorTypeInText);
            rTextView.setText(R.string.stock_record_type_in);
        } else
        {
            helper.setBackgroundColorNormal(colorTypeOutBg);
            helper.setTextColorNormal(colorTypeOutText);
            rTextView.setText(R.string.stock_record_type_out);
        }
    }
}
