/*
 * Binds one customer order summary per row of the follower's order list. It fills in the id,
 * status text, creation time and shipping time, then a line with piece and pair counts, then an
 * image row. The fragment creates the adapter, sets an empty view on it, and then refreshes or
 * appends its data.
 */
package com.ixralix.javacode.project.order.customer.list.follower;

import android.content.Context;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;
import com.ixralix.javacode.project.constants.CustomerOrderStatus;
import com.ixralix.javacode.widgets.ImageOverviewRow;

public class CustomerOrderListForFollowerAdapter extends RcvSingleAdapter<CustomerOrderListItemBean>
{
    public CustomerOrderListForFollowerAdapter(final Context context)
    {
        super(context, R.layout.adapter_item_customer_order_list_for_saler, null);
    }

    @Override
    public void onBindView(RcvHolder holder, CustomerOrderListItemBean itemBean, int position)
    {
        holder.setTvText(R.id.tv_id, itemBean.getId());
        holder.setTvText(R.id.tv_status, CustomerOrderStatus.getStatusName(itemBean.getStatus()));
        holder.setTvText(R.id.tv_create_time, itemBean.getCreateTime());
        holder.setTvText(R.id.tv_estimate_supply_time, itemBean.getShippingTime());

        // Both counts become strings and fill a string resource with two slots; with 3 pieces and
        // 12 pairs the arguments are "3" and "12".
        holder.setTvText(R.id.tv_total_number, ResourceUtils.getString(R.string.product_number_placeholder01,
                String.valueOf(itemBean.getTotalPiece()),
                String.valueOf(itemBean.getTotalPair())));

        ImageOverviewRow imageOverviewRow = holder.findView(R.id.image_row);
        imageOverviewRow.setData(itemBean.getPicUrl(), itemBean.getProductNum());
    }
}
