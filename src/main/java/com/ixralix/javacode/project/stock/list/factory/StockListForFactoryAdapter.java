/*
 * Binds each stock list row. It fills in the modify time, product id and name, and a piece and
 * pair count in normal black text. It loads the product picture at 180 by 180, with the same
 * placeholder shown while loading and on error. It shows the put-in-stock action only for goods
 * types 0 and 1. The goods type is a field the owning screen can change, so one adapter serves
 * every goods type.
 */
package com.ixralix.javacode.project.stock.list.factory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.glide.GlideLoaderOptions;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.StockListItemBean;

public class StockListForFactoryAdapter extends RcvSingleAdapter<StockListItemBean> {
    private int goodsType;

    public StockListForFactoryAdapter(Context context, int goodsType) {
        // Starts with no data; rows arrive later through the adapter's refresh and load-more
        // calls.
        super(context, R.layout.adapter_item_stocklistforfactory, null);
        this.goodsType = goodsType;
    }

    @Override
    public void onBindView(RcvHolder holder, StockListItemBean data, int layoutPosition) {
        holder.setTvText(R.id.tv_create_time, data.getModifyTime());
        holder.setTvText(R.id.tv_product_id, data.getProductId());
        holder.setTvText(R.id.tv_product_name, data.getProductName());
        // The colour is set on every bind, so a recycled row view never keeps a colour it was
        // given elsewhere.
        holder.setTvColor(R.id.tv_product_content, ResourceUtils.getColor(R.color.text_black_normal));
        holder.setTvText(R.id.tv_product_content, ResourceUtils.getString(R.string.product_number_placeholder06, data.getTotalPiece(), data.getTotalPair()));
        GlideLoaderOptions options = ImageLoader.load(data.getPicUrl())
                .size(180, 180)
                .placeholder(R.drawable.img_loading_placeholder)
                .error(R.drawable.img_loading_placeholder);
        options.show(getContext(), (ImageView) holder.findView(R.id.img_product_logo));

        // Only goods types 0 and 1 offer the put-in-stock action
        if (goodsType == 0 || goodsType == 1) {
            holder.setVisibility(R.id.tv_put_in_stock, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_put_in_stock, View.GONE);
        }
    }

    /**
     * Changing the type does not redraw rows by itself; the new value only applies the next time a
     * row is bound.
     */
    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }
}
