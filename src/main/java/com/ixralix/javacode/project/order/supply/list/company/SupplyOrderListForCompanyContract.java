/*
 * Declares the MVP contract for the company supply-order list. The view receives refresh and
 * load-more outcomes, including a no-more-data flag on the first page and a separate no-more-data
 * callback for later pages. The model returns one page of items for a page index, a page size, a
 * timestamp and positional filter values.
 */
package com.ixralix.javacode.project.order.supply.list.company;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface SupplyOrderListForCompanyContract
{
	interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
	{
		void onNoMoreData();

		void onRefreshError(String msg, Throwable e);

		void onLoadMoreError(String msg, Throwable e);

		void onRefreshSuccess(List<SupplyOrderListItemBean> list, boolean noMoreData);

		void onLoadMoreSuccess(List<SupplyOrderListItemBean> list);
	}

	interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
	{

	}

	interface IModel extends IMvpBaseModel
	{
		/**
		 * The filters are read by position in the model: supplier name, then status, then type.
		 */
		Observable<List<SupplyOrderListItemBean>> queryOrders(int pageIndex, int pageSize, long times, Object... filters);
	}
}
