/*
 * Binds each DeliverOrderListItem to a parts-receive row: formatted text for ids, times, totals
 * and receiver, a nested product column, and action buttons shown or hidden by the item's state.
 * Clicks on the evidence, stock-in and export buttons are attached by the fragment through child
 * click listeners on those view ids, not here.
 */
package com.ixralix.javacode.project.rede.parts;

import android.content.Context;
import android.view.View;

import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.project.common.ProductListItemRightNumberAdapter;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

public class PartsReceiveOrderListAdapter extends RcvSingleAdapter<DeliverOrderListItem>
{
    public PartsReceiveOrderListAdapter(Context context)
    {
        // Starts with no data; the fragment supplies rows through refreshDatas and
        // notifyLoadMoreSuccess.
        super(context, R.layout.adapter_item_parts_receive_order_list, null);
    }

    @Override
    public void onBindView(RcvHolder holder, DeliverOrderListItem data, int position)
    {
        holder.setTvText(R.id.tv_order_id, ResourceUtils.getString(R.string.deliver_order_id_placeholder, data.getId()));
        holder.setTvText(R.id.tv_create_time, ResourceUtils.getString(R.string.deliver_order_create_time_placeholder, data.getCreateTime()));
        holder.setTvText(R.id.tv_supply_order_id, ResourceUtils.getString(R.string.relate_supply_order_id_placeholder, data.getSupplyOrderId()));
        ListColumn listColumn = holder.findView(R.id.listColumn);
        // A fresh adapter is set on every bind, so a recycled row never keeps the previous item's
        // products.
        listColumn.setAdapter(new ProductListItemRightNumberAdapter(data.getProductList()));
        holder.setTvText(R.id.tv_order_deliver_number, ResourceUtils.getString(R.string.product_number_placeholder04, data.getTotalPiece(), data.getTotalPair()));
        holder.setTvText(R.id.tv_receiver, ResourceUtils.getString(R.string.order_receiver_content_placeholder, data.getReceiverName(), data.getReceiverPhone(), data.getReceiverAddress()));

        RTextView tvNoEvidence = holder.findView(R.id.tv_no_evidence);
        RTextView tvViewEvidence = holder.findView(R.id.tv_view_evidence);
        // StringUtils.isEmpty is true for null or an empty string, and then the "no evidence"
        // label shows in place of the view-evidence button; both branches set both views so a
        // recycled row never keeps stale visibility.
        if (StringUtils.isEmpty(data.getShippingOrderNo()))
        {
            tvNoEvidence.setVisibility(View.VISIBLE);
            tvViewEvidence.setVisibility(View.GONE);
        }
        else
        {
            tvNoEvidence.setVisibility(View.GONE);
            tvViewEvidence.setVisibility(View.VISIBLE);
        }
        RTextView tvReceive = holder.findView(R.id.tv_put_in_stock);
        // The stock-in button shows only for items whose status is 1, and is hidden for every
        // other value.
        tvReceive.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
    }
}
