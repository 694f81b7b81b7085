/*
 * Binds each product in the pick list to a row showing its name, id, specs, price, logo and a
 * selection badge. As an observer of the per-product selection counts, it rebinds the rows
 * whenever the selection changes.
 */
package com.ixralix.javacode.project.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.imageloader.glide.GlideLoaderOptions;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.MultiSpecsProductBean;

import java.util.Map;

@NotProguard
public class PickProductListAdapter extends RcvSingleAdapter<MultiSpecsProductBean> implements Observer<Map<String, Integer>>
{
    /**
     * Maps product id to the number of selected spec entries; it is null until the first
     * onChanged, and while it is null every badge is hidden.
     */
    private Map<String, Integer> mSelectedProductSpecsNumberMap;

    public PickProductListAdapter(Context context)
    {
        // Starts with no data; rows arrive through the refreshDatas and notifyLoadMoreSuccess
        // calls made by the activity.
        super(context, R.layout.adapter_item_pickproductlist, null);
    }

    @Override
    public void onBindView(RcvHolder rcvHolder, MultiSpecsProductBean data, int position)
    {
        TextView tvProductName = rcvHolder.findView(R.id.tv_product_name);
        TextView tvProductId = rcvHolder.findView(R.id.tv_product_id);
        TextView tvProductContent = rcvHolder.findView(R.id.tv_product_content);
        TextView tvProductDesc = rcvHolder.findView(R.id.tv_product_desc);
        RImageView imgProductLogo = rcvHolder.findView(R.id.img_product_logo);
        TextView tvSelectNumber = rcvHolder.findView(R.id.tv_select_number);

        //商品id
        tvProductName.setText(data.getProductName());
        tvProductId.setTextColor(ResourceUtils.getColor(R.color.text_black_normal));
        tvProductId.setText(data.getProductId());
        //规格
        tvProductContent.setText(ResourceUtils.getString(R.string.specs_placeholder, data.getSpecifications()));
        tvProductDesc.setText(ResourceUtils.getString(R.string.price_of_one_pair_placeholder, data.getUnitPrice()));
        //商品logo
        ImageLoader.load(data.getPicUrl())
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder)
                .size(180, 180)
                .show(getContext(), imgProductLogo);
        // A product missing from the map, or with a count of 0, shows no badge. INVISIBLE keeps
        // the badge's space, so the row layout does not shift.
        if (mSelectedProductSpecsNumberMap != null && mSelectedProductSpecsNumberMap.containsKey(data.getProductId()))
        {
            int selectNumber = mSelectedProductSpecsNumberMap.get(data.getProductId());
            String placeHolder = String.valueOf(selectNumber);
            tvSelectNumber.setText(placeHolder);
            tvSelectNumber.setVisibility(selectNumber > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        else
        {
            tvSelectNumber.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onChanged(Map<String, Integer> map)
    {
        mSelectedProductSpecsNumberMap = map;
        // A new map can change which rows need a badge anywhere in the list, so all rows are
        // rebound rather than single positions.
        notifyDataSetChanged();
    }
}
