/*
 * List adapter that shows a single-spec product with a quantity line. It binds the name, id, size
 * and colour, the quantity text, and a 180 by 180 image with the loading placeholder while loading
 * and on error. It adds no listeners or state of its own. The two constructors differ only in
 * whether an initial list is handed to the base ListColumn.Adapter.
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

import java.util.List;

/**
 * Description：商品列表公共适配器
 */
public class ProductListItemRightNumberAdapter extends ListColumn.Adapter<SingleSpecsProductBean> {

    public ProductListItemRightNumberAdapter() {
        super();
    }

    public ProductListItemRightNumberAdapter(List<SingleSpecsProductBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_product_with_right_number;
    }

    @Override
    public void bindView(View convertView, SingleSpecsProductBean item, int pos) {
        TextView tv_product_name = convertView.findViewById(R.id.tv_product_name);
        TextView tv_product_id = convertView.findViewById(R.id.tv_product_id);
        TextView tv_product_content = convertView.findViewById(R.id.tv_product_content);
        TextView tv_product_number = convertView.findViewById(R.id.tv_product_number);
        RImageView img_product_logo = convertView.findViewById(R.id.img_product_logo);

        tv_product_name.setText(item.getProductName());
        tv_product_id.setText(item.getProductId());
        tv_product_content
                .setText(ResourceUtils.getString(R.string.product_specs_placeholder2, item.getYards(),
                        item.getColour()));
        // Fills product_number_placeholder03 with piece, specifications and pair in that order,
        // using getPiece and getPair rather than the issued counts that the delivery-state adapter
        // shows.
        tv_product_number
                .setText(ResourceUtils.getString(R.string.product_number_placeholder03,
                        item.getPiece(), item.getSpecifications(), item.getPair()));
        ImageLoader.load(item.getPicUrl())
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .size(180, 180)
                .show(convertView.getContext(), img_product_logo);
    }

}
