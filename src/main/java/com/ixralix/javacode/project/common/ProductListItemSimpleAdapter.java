/*
 * Smallest of the product list adapters: it binds only the name, id, size-and-colour line and the
 * 180 by 180 product image into list_item_product_simple, with no price, quantity or listeners.
 */
package com.ixralix.javacode.project.common;

import android.view.View;
import android.widget.TextView;

import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

/**
 * Description：商品列表公共适配器
 */
public class ProductListItemSimpleAdapter extends ListColumn.Adapter<SingleSpecsProductBean> {

    @Override
    public int getLayoutId() {
        return R.layout.list_item_product_simple;
    }

    @Override
    public void bindView(View convertView, SingleSpecsProductBean item, int pos) {
        TextView tv_product_name = convertView.findViewById(R.id.tv_product_name);
        TextView tv_product_id = convertView.findViewById(R.id.tv_product_id);
        TextView tv_product_content = convertView.findViewById(R.id.tv_product_content);
        RImageView img_product_logo = convertView.findViewById(R.id.img_product_logo);

        tv_product_name.setText(item.getProductName());
        tv_product_id.setText(item.getProductId());
        tv_product_content
                .setText(ResourceUtils.getString(R.string.product_specs_placeholder2, item.getYards(),
                        item.getColour()));
        // The same placeholder drawable covers both loading and failure, so a failed load looks
        // the same as one still in progress.
        ImageLoader.load(item.getPicUrl())
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .size(180, 180)
                .show(convertView.getContext(), img_product_logo);
    }

}
