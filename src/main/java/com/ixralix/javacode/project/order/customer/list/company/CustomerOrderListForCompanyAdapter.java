/*
 * Binds one customer order to each row of a single-type RecyclerView adapter, filling a fixed item
 * layout from a CustomerOrderListItemBean. The fragment creates it, attaches an empty view and a
 * detail-click listener, and feeds it pages through refreshDatas and notifyLoadMoreSuccess.
 */
package com.ixralix.javacode.project.order.customer.list.company;

import android.content.Context;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerOrderListItemBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.constants.CustomerOrderStatus;
import com.ixralix.javacode.widgets.ImageOverviewRow;

public class CustomerOrderListForCompanyAdapter extends RcvSingleAdapter<CustomerOrderListItemBean>
{
    public CustomerOrderListForCompanyAdapter(Context context)
    {
        // No initial list is passed here; rows arrive only when the fragment hands over a fetched
        // page.
        super(context, R.layout.adapter_item_customer_order_list_for_company, null);
    }

    @Override
    public void onBindView(RcvHolder holder, CustomerOrderListItemBean bean, int position)
    {
        holder.setTvText(R.id.tv_id, bean.getId());
        holder.setTvText(R.id.tv_status, CustomerOrderStatus.getStatusName(bean.getStatus()));

        holder.setTvText(R.id.tv_create_time, bean.getCreateTime());
        holder.setTvText(R.id.tv_estimate_supply_time, bean.getShippingTime());
        // Both outcomes set a color, so a recycled row that was red for an overdue order turns
        // back to black for an on-time one.
        holder.setTvColor(R.id.tv_estimate_supply_time, bean.isOverdue() ? ResourceUtils.getColor(R.color.red_normal) : ResourceUtils.getColor(R.color.text_black_normal));

        holder.setTvText(R.id.tv_factory_name, bean.getCustomerName());

        // The placeholder receives the piece total first and the pair total second, both converted
        // to strings.
        holder.setTvText(R.id.tv_total_number,ResourceUtils.getString(R.string.product_number_placeholder01,String.valueOf(bean.getTotalPiece()),String.valueOf(bean.getTotalPair())));
        ImageOverviewRow imageOverviewRow = holder.findView(R.id.image_row);
        imageOverviewRow.setData(bean.getPicUrl(), bean.getProductNum());
        holder.setTvText(R.id.tv_total_price, ResourceUtils.getString(R.string.price_placeholder, AppBuzUtils.formatPrice(bean.getOrderSumPrice())));

    }
}
