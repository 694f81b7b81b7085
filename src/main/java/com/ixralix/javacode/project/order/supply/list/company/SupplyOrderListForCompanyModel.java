/*
 * Posts one paged query for supply orders as a JSON body and reduces the page response to its list
 * of records.
 */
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
		ApiPostRequest request = RxHttp.post("/app/supply/order/page");
		request.addParam("current", pageIndex);
		request.addParam("size", pageSize);
		// filters must hold at least three entries, in the order supplier name, status, type.
		// Fewer entries throw ArrayIndexOutOfBoundsException, and null entries are passed to
		// addParam as they are.
		request.addParam("supplierName", filters[0]);
		request.addParam("status", filters[1]);
		request.addParam("type", filters[2]);
		request.useJsonBody();

		// In RxJava 3, a null records list from getRecords turns into an error signal rather than
		// a null item.
		return request.parseAsObject(SupplyOrderListResponseBean.class)
				.map(PageResponseBean::getRecords);
	}
}
