/*
 * Binds one row of the company-side supply-order list from a SupplyOrderListItemBean. Text fields
 * come straight from the bean, with a placeholder used when there is no customer order id and red
 * text when the order is overdue. The user's role is read once, when the adapter is built, and it
 * decides for every row whether the price block is shown.
 */
package com.ixralix.javacode.project.order.supply.list.company;

import android.content.Context;
import android.view.View;

import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.constants.SupplyOrderStatus;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.widgets.ImageOverviewRow;

public class SupplyOrderListForCompanyAdapter extends RcvSingleAdapter<SupplyOrderListItemBean>
{
	private final int roleType;

	public SupplyOrderListForCompanyAdapter(Context mContext)
	{
		super(mContext, R.layout.adapter_item_supplyorderlist_for_company, null);
		// A logged-in user with user info must exist when the adapter is created. A later role
		// change is not seen until a new adapter is built.
		this.roleType = LoginHelper.getInstance().getUserInfo().getRoleIntValue();
	}

	@Override
	public void onBindView(RcvHolder holder, SupplyOrderListItemBean supplyOrderListItemBean, int position)
	{
		holder.setTvText(R.id.tv_id, supplyOrderListItemBean.getId());
		holder.setTvText(R.id.tv_status, SupplyOrderStatus.getStatusName(supplyOrderListItemBean.getStatus()));
		// Uses the customer order id when StringUtils.isNotEmpty accepts it, otherwise the placeholder
		// string.
		holder.setTvText(R.id.tv_relate_customer_order, StringUtils.isNotEmpty(supplyOrderListItemBean.getCustomerOrderId())
				? supplyOrderListItemBean.getCustomerOrderId()
				: ResourceUtils.getString(R.string.none_order_id_placeholder));
		holder.setTvText(R.id.tv_create_time, supplyOrderListItemBean.getCreateTime());
		holder.setTvText(R.id.tv_estimate_supply_time, supplyOrderListItemBean.getShippingTime());
		// Only the estimated supply time changes colour: red when isOverdue() is true, normal
		// black text otherwise.
		holder.setTvColor(R.id.tv_estimate_supply_time, ResourceUtils.getColor(supplyOrderListItemBean.isOverdue() ? R.color.red_normal : R.color.text_black_normal));
		holder.setTvText(R.id.tv_factory_name, supplyOrderListItemBean.getSupplierName());
		// The format string receives totalPiece first and totalPair second, in that order.
		holder.setTvText(R.id.tv_total_number, ResourceUtils.getString(R.string.product_number_placeholder01, supplyOrderListItemBean.getTotalPiece(), supplyOrderListItemBean.getTotalPair()));

		final ImageOverviewRow imageOverviewRow = holder.findView(R.id.image_row);
		// The image row receives the picture URL together with the product count.
		imageOverviewRow.setData(supplyOrderListItemBean.getPicUrl(), supplyOrderListItemBean.getProductNum());

		// With role value 4 the whole price container is hidden. With any other role it is shown,
		// and the cost is formatted by AppBuzUtils.formatPrice and inserted into the price
		// placeholder string.
		if (4 == roleType)
		{
			holder.setVisibility(R.id.ll_total_price_container, View.GONE);
		}
		else
		{
			holder.setVisibility(R.id.ll_total_price_container, View.VISIBLE);
			holder.setTvText(R.id.tv_total_price, ResourceUtils.getString(R.string.price_placeholder, AppBuzUtils.formatPrice(supplyOrderListItemBean.getTotalCost())));
		}
	}
}
