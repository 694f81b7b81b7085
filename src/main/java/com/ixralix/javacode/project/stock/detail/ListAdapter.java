/*
 * Recycler adapter for the stock detail screen that shows one row per SKU. Each row has a
 * yard/colour label and a count of pieces and pairs, each filled from a format string resource.
 */
package com.ixralix.javacode.project.stock.detail;

import android.content.Context;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleStockSkuBean;

import java.util.List;

/**
 * 库存查询
 */
class ListAdapter extends RcvSingleAdapter<SingleStockSkuBean> {

    public ListAdapter(Context context, List<SingleStockSkuBean> datas) {
        // Binds every row to the same item layout; the detail screen first passes null data and
        // fills it later.
        super(context, R.layout.adapter_stock_detail_sku_item, datas);
    }

    @Override
    public void onBindView(RcvHolder holder, SingleStockSkuBean item, int position) {
        // 纱码/颜色
        holder.setTvText(R.id.tv_sku, ResourceUtils.getString(R.string.product_specs_placeholder2,
                item.getYards(), item.getColour()));
        // Formats the piece count and the pair count into one text through a placeholder string.
        holder.setTvText(R.id.tv_number, ResourceUtils.getString(R.string.product_number_placeholder06,
                item.getPiece(), item.getPair()));
    }
}
