/*
 * Binds one stock list row. Supplier, modification time, product id and name are shown as text, a
 * count line is formatted from the total pieces and pairs through a string resource, and the
 * product picture is fetched through the image loader.
 */
package com.ixralix.javacode.project.stock.list.manager;

import android.content.Context;

import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.StockListItemBean;

public class StockListForManagerAdapter extends RcvSingleAdapter<StockListItemBean>
{
    public StockListForManagerAdapter(Context context)
    {
        // No initial data is given here; the fragment fills rows later through refreshDatas and
        // notifyLoadMoreSuccess.
        super(context, R.layout.adapter_item_stocklist_for_manager, null);
    }

    @Override
    public void onBindView(RcvHolder viewHolder, StockListItemBean data, int position)
    {
        viewHolder.setTvText(R.id.tv_supplier_name, data.getSupplierName());
        // The view with the create-time id is filled from getModifyTime.
        viewHolder.setTvText(R.id.tv_create_time, data.getModifyTime());
        viewHolder.setTvText(R.id.tv_product_id, data.getProductId());
        viewHolder.setTvText(R.id.tv_product_name, data.getProductName());
        // The colour is set on every bind, so a recycled row always gets the normal black text.
        viewHolder.setTvColor(R.id.tv_product_content, ResourceUtils.getColor(R.color.text_black_normal));
        viewHolder.setTvText(R.id.tv_product_content, ResourceUtils.getString(R.string.product_number_placeholder06, data.getTotalPiece(), data.getTotalPair()));
        ImageOptions options = ImageLoader.load(data.getPicUrl());
        // The image is requested at 180 by 180, and the same placeholder is shown while loading
        // and on failure.
        options.size(180, 180);
        options.placeholder(R.drawable.img_loading_placeholder);
        options.error(R.drawable.img_loading_placeholder);
        options.show(getContext(), viewHolder.findView(R.id.img_product_logo));
    }
}
