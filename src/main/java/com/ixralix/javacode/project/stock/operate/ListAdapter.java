/*
 * Binds one stock size row for the entering screen: it shows the row's size, colour and
 * specifications, and pairs a number picker with the bean's selected piece count. The picker
 * writes each change straight back into the bean. The list handed to the adapter therefore holds
 * the user's counts when it is later read for upload.
 */
package com.ixralix.javacode.project.stock.operate;

import android.view.View;
import android.widget.TextView;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleStockSkuBean;
import com.ixralix.javacode.widgets.CartNumberController;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.List;

class ListAdapter extends ListColumn.Adapter<SingleStockSkuBean>
{
    public ListAdapter(List<SingleStockSkuBean> data)
    {
        super(data);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_stock_entering_sku_item;
    }

    @Override
    public void bindView(View rootView, SingleStockSkuBean bean, int position)
    {
        TextView tvSku = rootView.findViewById(R.id.tv_sku);
        TextView tvSpecs = rootView.findViewById(R.id.tv_specifications);
        CartNumberController controller = rootView.findViewById(R.id.cartNumberController);

        //数据
        tvSku.setText(ResourceUtils.getString(R.string.product_specs_placeholder2, bean.getYards(), bean.getColour()));
        tvSpecs.setText(ResourceUtils.getString(R.string.product_number_placeholder08, bean.getSpecifications()));
        // Each bind starts the row at zero pieces, and the picker can go down to zero but no
        // lower.
        bean.setSelectPieceNumber(0);
        controller.setAllowMinNumber(0);
        controller.setCurrentNumber(bean.getSelectPieceNumber());

        //回调
        controller.setOnNumberChangedConsumer(bean::setSelectPieceNumber);
    }
}
