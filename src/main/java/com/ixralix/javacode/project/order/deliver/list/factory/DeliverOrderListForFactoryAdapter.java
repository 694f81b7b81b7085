/*
 * Binds one deliver-order item into a row of the factory list layout. It fills the order-type
 * label, the id, creation time, linked supply order id, status name, product sub-list, totals and
 * receiver text. It then shows or hides the shipping-time, remark and operation sections. The
 * buttons shown in the operation bar depend on the supply order type, the status, and whether the
 * item has a shipping order number. The fragment attaches click handlers to those same button ids.
 */
package com.ixralix.javacode.project.order.deliver.list.factory;

import android.content.Context;
import android.view.View;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.project.common.ProductListItemRightNumberAdapter;
import com.ixralix.javacode.project.constants.DeliverOrderStatus;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

/**
 * Description: 发货单列表适配器-工厂
 * <p>
 */
public class DeliverOrderListForFactoryAdapter extends RcvSingleAdapter<DeliverOrderListItem>
{
    /**
     * Starts with null data; rows arrive later when the fragment calls refreshDatas or appends
     * load-more pages.
     */
    public DeliverOrderListForFactoryAdapter(Context context)
    {
        super(context, R.layout.adapter_item_deliver_order_list_for_factory, null);
    }

    /**
     * Called for each row as it is bound. Rows are reused, so most sections are set visible or
     * gone on both paths rather than left at the layout default.
     */
    @Override
    public void onBindView(RcvHolder holder, DeliverOrderListItem item, int position)
    {
        // Only types 0 and 1 write the label. Any other value leaves the text view as it was last
        // bound.
        switch (item.getSupplyOrderType())
        {
            case 0: //配件交付单
                holder.setTvText(R.id.tv_order_type, ResourceUtils.getString(R.string.parts_deliver_order));
                break;

            case 1: //成品交付单
                holder.setTvText(R.id.tv_order_type, ResourceUtils.getString(R.string.product_deliver_order));
                break;

            default:
                break;
        }

        // Read once and reused below for the status name and for choosing the buttons.
        int status = item.getStatus();
        holder.setTvText(R.id.tv_order_id, ResourceUtils.getString(R.string.deliver_order_id_placeholder, item.getId()));
        holder.setTvText(R.id.tv_create_time, ResourceUtils.getString(R.string.deliver_order_create_time_placeholder
                , item.getCreateTime()));
        holder.setTvText(R.id.tv_supply_order_id, ResourceUtils.getString(R.string.relate_supply_order_id_placeholder
                , item.getSupplyOrderId()));
        holder.setTvText(R.id.tv_order_status, DeliverOrderStatus.getStatusName(status));

        //列表
        ListColumn listColumn = holder.findView(R.id.listColumn);
        // A new sub-adapter is created on every bind, so the nested product rows match this item's
        // own product list.
        listColumn.setAdapter(new ProductListItemRightNumberAdapter(item.getProductList()));

        // The placeholder takes the total piece count first, then the total pair count.
        holder.setTvText(R.id.tv_order_deliver_number
                , ResourceUtils.getString(R.string.product_number_placeholder04, item.getTotalPiece(), item.getTotalPair()));
        holder.setTvText(R.id.tv_receiver, ResourceUtils.getString(R.string.order_receiver_content_placeholder
                , item.getReceiverName(), item.getReceiverPhone(), item.getReceiverAddress()));

        // The estimate row appears only when a shipping time exists. The overdue flag then picks
        // red, otherwise gray.
        if (StringUtils.isNotEmpty(item.getShippingTime()))
        {
            holder.setVisibility(R.id.ll_shipping_time_container, View.VISIBLE);
            holder.setTvText(R.id.tv_estimate_supply_time, item.getShippingTime());
            holder.setTvColor(R.id.tv_estimate_supply_time, ResourceUtils
                    .getColor(item.isOverdue() ? R.color.red_normal : R.color.text_gray_normal));
        } else
        {
            holder.setVisibility(R.id.ll_shipping_time_container, View.GONE);
        }

        // The remark container and its divider line3 are toggled together, so no stray divider
        // remains when there is no remark.
        if (StringUtils.isNotEmpty(item.getRemark()))
        {
            holder.setVisibility(R.id.ll_remark_container, View.VISIBLE);
            holder.setVisibility(R.id.line3, View.VISIBLE);
            holder.setTvText(R.id.tv_remark, item.getRemark());
        } else
        {
            holder.setVisibility(R.id.ll_remark_container, View.GONE);
            holder.setVisibility(R.id.line3, View.GONE);
        }

        // Status 3 hides the whole operation bar for either order type.
        if (status == 3)
        {
            holder.setVisibility(R.id.ll_operation_container, View.GONE);
        } else
        {
            holder.setVisibility(R.id.ll_operation_container, View.VISIBLE);

            // Type 1: status 0 shows only deliver. Status 1 shows add-evidence when the shipping
            // order number is empty, otherwise view-evidence. Status 2 shows view-evidence only
            // when a number exists. Other statuses hide the bar. Example: status 1 with an empty
            // number gives add-evidence visible and the other two gone.
            if (1 == item.getSupplyOrderType())
            {
                //成品交付单
                if (status == 0)
                {
                    holder.setVisibility(R.id.tv_deliver, View.VISIBLE);
                    holder.setVisibility(R.id.tv_add_evidence, View.GONE);
                    holder.setVisibility(R.id.tv_view_evidence, View.GONE);
                } else if (status == 1)
                {
                    holder.setVisibility(R.id.tv_deliver, View.GONE);
                    if (StringUtils.isEmpty(item.getShippingOrderNo()))
                    {
                        holder.setVisibility(R.id.tv_add_evidence, View.VISIBLE);
                        holder.setVisibility(R.id.tv_view_evidence, View.GONE);
                    } else
                    {
                        holder.setVisibility(R.id.tv_add_evidence, View.GONE);
                        holder.setVisibility(R.id.tv_view_evidence, View.VISIBLE);
                    }
                } else if (status == 2)
                {
                    holder.setVisibility(R.id.tv_deliver, View.GONE);
                    holder.setVisibility(R.id.tv_add_evidence, View.GONE);
                    holder.setVisibility(R.id.tv_view_evidence, StringUtils.isEmpty(item.getShippingOrderNo()) ? View.GONE : View.VISIBLE);
                } else
                {
                    holder.setVisibility(R.id.ll_operation_container, View.GONE);
                }
            } else if (item.getSupplyOrderType() == 0)
            {
                //配件交付单
                holder.setVisibility(R.id.tv_deliver, View.GONE);

                // Type 0 never shows deliver. Statuses 1 and 2 follow the same evidence rules as
                // type 1, and any other status hides the bar.
                if (status == 1)
                {
                    if (StringUtils.isEmpty(item.getShippingOrderNo()))
                    {
                        holder.setVisibility(R.id.tv_add_evidence, View.VISIBLE);
                        holder.setVisibility(R.id.tv_view_evidence, View.GONE);
                    } else
                    {
                        holder.setVisibility(R.id.tv_add_evidence, View.GONE);
                        holder.setVisibility(R.id.tv_view_evidence, View.VISIBLE);
                    }
                } else if (status == 2)
                {
                    holder.setVisibility(R.id.tv_add_evidence, View.GONE);
                    holder.setVisibility(R.id.tv_view_evidence, StringUtils.isEmpty(item.getShippingOrderNo()) ? View.GONE : View.VISIBLE);
                } else
                {
                    //其他状态隐藏操作栏
                    holder.setVisibility(R.id.ll_operation_container, View.GONE);
                }
            }
        }
    }
}
