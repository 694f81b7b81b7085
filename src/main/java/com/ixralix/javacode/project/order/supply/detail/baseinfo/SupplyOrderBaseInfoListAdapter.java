/*
 * Binds one product row of the base-info ListColumn from a SingleSpecsProductBean. It loads the
 * product image, fills the name, id, specs and counts, then shows or hides the price and the parts
 * block according to the two flags fixed in the constructor. The fragment picks the flags per
 * role, so the same row layout serves every role.
 */
package com.ixralix.javacode.project.order.supply.detail.baseinfo;

import android.view.View;
import android.widget.TextView;

import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

import java.util.List;

class SupplyOrderBaseInfoListAdapter extends ListColumn.Adapter<SingleSpecsProductBean>
{
    /**
     * When true, rows whose sole info has a non-empty sole id also show that part.
     */
    private boolean showParts;
    /**
     * When true, each row shows the product's total cost as its price.
     */
    private boolean showPrice;

    public SupplyOrderBaseInfoListAdapter(List<SingleSpecsProductBean> data, boolean showPrice, boolean showParts)
    {
        super(data);
        this.showPrice = showPrice;
        this.showParts = showParts;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.adapter_supply_base_info;
    }

    @Override
    public void bindView(View rootView, SingleSpecsProductBean data, int position)
    {
        // Each bind sets the price and parts visibility in both branches, so a row keeps no
        // visibility left over from an earlier bind.
        TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
        TextView tvProductId = rootView.findViewById(R.id.tv_product_id);
        TextView tvProductContent = rootView.findViewById(R.id.tv_product_content);
        TextView tvProductDesc = rootView.findViewById(R.id.tv_product_desc);
        TextView tvProductPrice = rootView.findViewById(R.id.tv_product_price);
        RImageView imgProductLogo = rootView.findViewById(R.id.img_product_logo);
        View lineDivider = rootView.findViewById(R.id.line_divider);
        View llPartsContainer = rootView.findViewById(R.id.ll_parts_container);

        //产品logo
        ImageOptions options = ImageLoader.load(data.getPicUrl());
        // The same placeholder covers both loading and failure, and the image is requested at 180
        // by 180.
        options.placeholder(R.drawable.img_loading_placeholder);
        options.error(R.drawable.img_loading_placeholder);
        options.size(180, 180);
        options.show(rootView.getContext(), imgProductLogo);

        tvProductName.setText(data.getProductName());
        tvProductId.setText(data.getProductId());
        // The specs line combines yards and colour in one string resource.
        tvProductContent.setText(ResourceUtils.getString(R.string.product_specs_placeholder2
                , data.getYards()
                , data.getColour()));
        // The quantity line formats the piece count, the specifications and the pair count, in
        // that order.
        tvProductDesc.setText(ResourceUtils.getString(R.string.product_number_placeholder02
                , data.getPiece()
                , data.getSpecifications()
                , data.getPair()));
        if (showPrice)
        {
            tvProductPrice.setVisibility(View.VISIBLE);
            // Shows the product's getTotalCost value formatted by AppBuzUtils.formatPrice.
            tvProductPrice.setText(ResourceUtils.getString(R.string.price_placeholder, AppBuzUtils.formatPrice(data.getTotalCost())));
        } else
        {
            tvProductPrice.setVisibility(View.GONE);
        }
        // The parts block needs all three conditions: the flag, sole info present and a non-empty
        // sole id. Otherwise the divider and the block are both hidden.
        if (showParts && null != data.getSoleInfo() && StringUtils.isNotEmpty(data.getSoleInfo().getSoleId()))
        {
            lineDivider.setVisibility(View.VISIBLE);
            llPartsContainer.setVisibility(View.VISIBLE);
            TextView tvPartName = rootView.findViewById(R.id.tv_part_name);
            TextView tvPartId = rootView.findViewById(R.id.tv_part_id);
            TextView tvPartSpecs = rootView.findViewById(R.id.tv_part_specs);
            if (null != data.getSoleInfo())
            {
                tvPartName.setText(data.getSoleInfo().getSoleName());
                tvPartId.setText(data.getSoleInfo().getSoleId());
                // The part's pair count fills its own string resource.
                tvPartSpecs.setText(ResourceUtils.getString(R.string.pair_placeholder, data.getSoleInfo().getPair()));
            }
        } else
        {
            lineDivider.setVisibility(View.GONE);
            llPartsContainer.setVisibility(View.GONE);
        }
    }
}
