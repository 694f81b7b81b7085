/*
 * Read-only list adapter that binds a single-spec product into list_item_product_with_desc. It
 * shows the name, id, size and colour, a line built from issued pieces, specifications and issued
 * pairs, the formatted sum price, and a 180 by 180 product image with a placeholder while loading
 * and on error. It keeps no state and sets no listeners, so each bind depends only on the item
 * passed in.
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
public class ProductListItemDeliverStateAdapter extends ListColumn.Adapter<SingleSpecsProductBean> {

    @Override
    public int getLayoutId() {
        return R.layout.list_item_product_with_desc;
    }

    @Override
    public void bindView(View convertView, SingleSpecsProductBean item, int pos) {
        TextView tv_product_name = convertView.findViewById(R.id.tv_product_name);
        TextView tv_product_id = convertView.findViewById(R.id.tv_product_id);
        TextView tv_product_content = convertView.findViewById(R.id.tv_product_content);
        TextView tv_product_desc = convertView.findViewById(R.id.tv_product_desc);
        TextView tv_product_price = convertView.findViewById(R.id.tv_product_price);
        RImageView img_product_logo = convertView.findViewById(R.id.img_product_logo);

        tv_product_name.setText(item.getProductName());
        tv_product_id.setText(item.getProductId());
        tv_product_content.setText(ResourceUtils
                .getString(R.string.product_specs_placeholder2, item.getYards(), item.getColour()));
        // The three values fill the placeholder string in the order issued piece, specifications,
        // issued pair.
        tv_product_desc.setText(ResourceUtils
                .getString(R.string.product_delivered_state_placeholder, item.getIssuedPiece(),
                        item.getSpecifications(), item.getIssuedPair()));
        // Here the price is getSumPrice passed straight to formatPrice, not the
        // getSelectedTotalPriceValue used by the count-editing adapter.
        tv_product_price
                .setText(ResourceUtils.getString(R.string.price_placeholder,
                        AppBuzUtils.formatPrice(item.getSumPrice())));
        ImageLoader.load(item.getPicUrl())
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .size(180, 180)
                .show(convertView.getContext(), img_product_logo);
    }

}
