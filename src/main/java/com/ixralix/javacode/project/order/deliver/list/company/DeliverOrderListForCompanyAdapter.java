/*
 * Renders each deliver order of the company-side list: type label, ids, creation time, status
 * name, a nested product column, piece and pair totals, receiver details, shipping time and an
 * optional remark. The shipping time turns red when the order is overdue. The bottom operation bar
 * depends on the status, the supply order type, whether a shipping order number exists, and the
 * user role read once when the adapter is created. The fragment that hosts this adapter handles
 * clicks on the confirm-received and view-evidence labels.
 */
package com.ixralix.javacode.project.order.deliver.list.company;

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
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.widgets.listcolumn.ListColumn;

public class DeliverOrderListForCompanyAdapter extends RcvSingleAdapter<DeliverOrderListItem>
{
    /**
     * Read once at construction, so a login change during the adapter's life is not picked up. A
     * logged-in user is required, because getUserInfo() is dereferenced.
     */
    private int roleValue = LoginHelper.getInstance().getUserInfo().getRoleIntValue();

    public DeliverOrderListForCompanyAdapter(Context mContext)
    {
        // Starts with null data. The fragment fills it later through refreshDatas.
        super(mContext, R.layout.adapter_item_deliver_order_list_for_company, null);
    }

    @Override
    public void onBindView(RcvHolder holder, DeliverOrderListItem bean, int position)
    {
        // Only types 0 and 1 set the label. Any other value leaves whatever text the view already
        // holds.
        switch (bean.getSupplyOrderType())
        {
            case 0://配件订单
                holder.setTvText(R.id.tv_order_type, ResourceUtils.getString(R.string.parts_deliver_order));
                break;
            case 1://成品订单
                holder.setTvText(R.id.tv_order_type, ResourceUtils.getString(R.string.product_deliver_order));
                break;
        }
        int status = bean.getStatus();
        holder.setTvText(R.id.tv_order_id, ResourceUtils.getString(R.string.deliver_order_id_placeholder, bean.getId()));
        holder.setTvText(R.id.tv_create_time, ResourceUtils.getString(R.string.deliver_order_create_time_placeholder, bean.getCreateTime()));
        holder.setTvText(R.id.tv_supply_order_id, ResourceUtils.getString(R.string.relate_supply_order_id_placeholder, bean.getSupplyOrderId()));
        holder.setTvText(R.id.tv_order_status, DeliverOrderStatus.getStatusName(status));

        ListColumn listColumn = holder.findView(R.id.listColumn);
        // A fresh nested adapter is created on every bind, so the product column shows this item's
        // list.
        listColumn.setAdapter(new ProductListItemRightNumberAdapter(bean.getProductList()));

        holder.setTvText(R.id.tv_order_deliver_number, ResourceUtils.getString(R.string.product_number_placeholder04,
                bean.getTotalPiece(), bean.getTotalPair()));
        holder.setTvText(R.id.tv_receiver, ResourceUtils.getString(R.string.order_receiver_content_placeholder,
                bean.getReceiverName(),
                bean.getReceiverPhone(),
                bean.getReceiverAddress()));
        holder.setTvText(R.id.tv_estimate_supply_time, bean.getShippingTime());
        // Overdue orders show the estimated time in red and all others in the normal gray.
        holder.setTvColor(R.id.tv_estimate_supply_time, ResourceUtils.getColor(bean.isOverdue()
                ? R.color.red_normal
                : R.color.text_gray_normal));
        // The remark block and its divider line3 are shown or hidden together.
        if (StringUtils.isNotEmpty(bean.getRemark()))
        {
            holder.setVisibility(R.id.ll_remark_container, View.VISIBLE);
            holder.setVisibility(R.id.line3, View.VISIBLE);
            holder.setTvText(R.id.tv_remark, bean.getRemark());
        } else
        {
            holder.setVisibility(R.id.ll_remark_container, View.GONE);
            holder.setVisibility(R.id.line3, View.GONE);
        }

        // Status 3 hides the whole operation bar whatever the order type.
        if (status == 3)
        {
            holder.setVisibility(R.id.ll_operation_container, View.GONE);
        } else
        {
            holder.setVisibility(R.id.ll_operation_container, View.VISIBLE);
            // Finished-product orders: status 0 shows only the no-evidence label. Status 1 shows
            // evidence when a shipping number exists and adds confirm-received for roles 1 and 2.
            // Status 2 never offers confirm. Any other status hides the bar.
            if (1 == bean.getSupplyOrderType())
            {
                //如果是成品订单:
                if (status == 0)
                {
                    holder.setVisibility(R.id.tv_no_evidence, View.VISIBLE);
                    holder.setVisibility(R.id.tv_view_evidence, View.GONE);
                    holder.setVisibility(R.id.tv_confirm_received, View.GONE);
                } else if (status == 1)
                {
                    // When StringUtils.isEmpty holds for the shipping order number, only the no-evidence
                    // label shows.
                    if (StringUtils.isEmpty(bean.getShippingOrderNo()))
                    {
                        holder.setVisibility(R.id.tv_no_evidence, View.VISIBLE);
                        holder.setVisibility(R.id.tv_view_evidence, View.GONE);
                        holder.setVisibility(R.id.tv_confirm_received, View.GONE);
                    } else
                    {
                        holder.setVisibility(R.id.tv_no_evidence, View.GONE);
                        holder.setVisibility(R.id.tv_view_evidence, View.VISIBLE);
                        //只有角色值为1或2时才显示“确认收货”
                        holder.setVisibility(R.id.tv_confirm_received,
                                roleValue == 1
                                        || roleValue == 2
                                        ? View.VISIBLE : View.GONE);
                    }
                } else if (status == 2)
                {
                    // Status 2 hides confirm-received in both branches. Only the choice between
                    // the two evidence labels depends on the shipping number.
                    holder.setVisibility(R.id.tv_confirm_received, View.GONE);
                    if (StringUtils.isEmpty(bean.getShippingOrderNo()))
                    {
                        holder.setVisibility(R.id.tv_no_evidence, View.VISIBLE);
                        holder.setVisibility(R.id.tv_view_evidence, View.GONE);
                    } else
                    {
                        holder.setVisibility(R.id.tv_no_evidence, View.GONE);
                        holder.setVisibility(R.id.tv_view_evidence, View.VISIBLE);
                    }
                } else
                {
                    // A status such as 4 hides the bar again, even though it was made visible
                    // above.
                    holder.setVisibility(R.id.ll_operation_container, View.GONE);
                }
            } else if (bean.getSupplyOrderType() == 0)
            {
                //如果是配件订单:
                holder.setVisibility(R.id.tv_no_evidence, StringUtils.isEmpty(bean.getShippingOrderNo())
                        ? View.VISIBLE : View.GONE);
                // Exactly one of no-evidence and view-evidence is visible for parts orders, chosen
                // by whether the shipping number is empty.
                holder.setVisibility(R.id.tv_view_evidence, StringUtils.isEmpty(bean.getShippingOrderNo())
                        ? View.GONE : View.VISIBLE);
                holder.setVisibility(R.id.tv_confirm_received, View.GONE);
            }
        }
    }
}
