/*
 * Fills one row of the order's product list in a ListColumn from a SingleSpecsProductBean, using
 * the list_item_product_with_desc layout. bindView looks up each child view again for every row,
 * then writes the name, the id, a specs line, a quantity line and the formatted total price. Last,
 * it loads the product picture through ImageLoader, sized 180 by 180.
 * CustomerOrderBaseInfoFragment builds a new adapter each time order info arrives.
 */
package com.ixralix.javacode.project.order.customer.detail.baseinfo;

import android.view.View;
import android.widget.TextView;

import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.imageloader.glide.GlideLoaderOptions;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.List;

class CustomerBaseInfoListAdapter extends ListColumn.Adapter<SingleSpecsProductBean>
{

    /**
     * The list comes straight from the order bean. Its order is the row order.
     */
    public CustomerBaseInfoListAdapter(List<SingleSpecsProductBean> list)
    {
        super(list);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.list_item_product_with_desc;
    }

    @Override
    public void bindView(View itemView, SingleSpecsProductBean singleSpecsProductBean, int position)
    {
        // The views are found on every bind with no cached holder, so each row's layout must hold
        // all six ids.
        TextView tvProductName = itemView.findViewById(R.id.tv_product_name);
        TextView tvProductId = itemView.findViewById(R.id.tv_product_id);
        TextView tvProductContent = itemView.findViewById(R.id.tv_product_content);
        TextView tvProductDesc = itemView.findViewById(R.id.tv_product_desc);
        TextView tvProductPrice = itemView.findViewById(R.id.tv_product_price);
        RImageView imageView = itemView.findViewById(R.id.img_product_logo);

        tvProductName.setText(singleSpecsProductBean.getProductName());
        tvProductId.setText(singleSpecsProductBean.getProductId());
        // Fills the placeholder string with yards and colour, in that order. The order must match
        // the format arguments in that resource.
        tvProductContent.setText(ResourceUtils.getString(R.string.product_specs_placeholder2,
                singleSpecsProductBean.getYards(), singleSpecsProductBean.getColour()));
        // Fills the placeholder with piece, specifications and pair, in that order.
        tvProductDesc.setText(ResourceUtils.getString(R.string.product_number_placeholder02,
                singleSpecsProductBean.getPiece(), singleSpecsProductBean.getSpecifications(),
                singleSpecsProductBean.getPair()));
        // The sum price is formatted by AppBuzUtils.formatPrice first, then inserted into the
        // price placeholder.
        tvProductPrice.setText(ResourceUtils.getString(R.string.price_placeholder, AppBuzUtils.formatPrice(singleSpecsProductBean.getSumPrice())));
        // The same placeholder drawable is passed to both placeholder and error.
        ImageLoader.load(singleSpecsProductBean.getPicUrl())
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .size(180, 180)
                .show(itemView.getContext(), imageView);
    }
}
