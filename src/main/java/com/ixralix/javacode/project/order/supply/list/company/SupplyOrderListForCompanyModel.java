package com.ixralix.javacode.project.order.supply.list.company;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.PageResponseBean;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;
import com.ixralix.javacode.bean.SupplyOrderListResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class SupplyOrderListForCompanyModel extends MvpBaseModelImpl implements SupplyOrderListForCompanyContract.IModel
{
	@Override
	public Observable<List<SupplyOrderListItemBean>> queryOrders(int pageIndex, int pageSize, long times, Object... filters)
	{
		ApiPostRequest request = RxHttp.c("/app/supply/order/page");
		request.q("current", pageIndex);
		request.q("size", pageSize);
		// A null status is passed through as given.
		request.f("supplierName", filters[0]);
		request.f("status", filters[1]);
		request.f("type", filters[2]);
		request.g0();

		// Only the page records are emitted and the totals are dropped. Callers detect the end
		// only from the page size.
		return request.j0(SupplyOrderListResponseBean.class)
				.map(PageResponseBean::getRecords);
	}
}
