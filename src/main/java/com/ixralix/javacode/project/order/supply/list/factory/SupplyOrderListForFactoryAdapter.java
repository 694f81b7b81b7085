/*
 * Binds one supply order summary to each row of a single-layout RecyclerView list: order id,
 * status name, linked sales order, create and shipping times, total quantities and a thumbnail
 * strip. The adapter starts with no items; the fragment later fills it through refreshDatas and
 * appends further pages with notifyLoadMoreSuccess.
 */
package com.ixralix.javacode.project.order.supply.list.factory;

import android.content.Context;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;
import com.ixralix.javacode.project.constants.SupplyOrderStatus;
import com.ixralix.javacode.widgets.ImageOverviewRow;

/**
 * Description : 工厂端-供应链订单列表适配器
 */
public class SupplyOrderListForFactoryAdapter extends RcvSingleAdapter<SupplyOrderListItemBean> {
    public SupplyOrderListForFactoryAdapter(Context context) {
        // No initial items are supplied here; rows appear only once the fragment pushes data in
        // after the first refresh.
        super(context, R.layout.adapter_item_supplyorderlistforfactory, null);
    }

    @Override
    public void onBindView(RcvHolder holder, SupplyOrderListItemBean itemBean, int position) {
        //订单号
        holder.setTvText(R.id.tv_id, itemBean.getId());
        //下单状态
        holder.setTvText(R.id.tv_status, SupplyOrderStatus.getStatusName(itemBean.getStatus()));
        //关联销售订单号
        holder.setTvText(R.id.tv_relate_customer_order, StringUtils.isNotEmpty(itemBean.getCustomerOrderId())
                ? itemBean.getCustomerOrderId() :
                ResourceUtils.getString(R.string.none_order_id_placeholder));

        //下单时间
        holder.setTvText(R.id.tv_create_time, itemBean.getCreateTime());
        //预计发货时间
        holder.setTvText(R.id.tv_estimate_supply_time, itemBean.getShippingTime());
        // The shipping time turns red when the order is overdue and is set back to black
        // otherwise, which matters because recycled row views keep the last color set on them.
        holder.setTvColor(R.id.tv_estimate_supply_time, ResourceUtils.getColor(itemBean.isOverdue() ?
                R.color.red_normal : R.color.text_black_normal));
        //商品总数量
        holder.setTvText(R.id.tv_total_number, ResourceUtils.getString(R.string.product_number_placeholder01,
                itemBean.getTotalPiece(),
                itemBean.getTotalPair()));
        //缩略图
        ImageOverviewRow imageOverviewRow = holder.findView(R.id.image_row);
        // The thumbnail row is looked up on each bind and receives the picture data and the
        // product count together.
        imageOverviewRow.setData(itemBean.getPicUrl(),
                itemBean.getProductNum());
    }
}
