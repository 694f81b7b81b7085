/*
 * Pages through supply orders 20 at a time for the list view. loadFirstPage raises a request
 * counter and, on success, resets pageIndex to 1. loadNextPage asks for pageIndex + 1 and advances
 * pageIndex only when its reply arrives, so a failed next page is requested again with the same
 * number. Successful replies from requests started before the latest first-page request are
 * dropped, so stale results never reach the list. Errors are passed to the view without this
 * check.
 */
package com.ixralix.javacode.project.order.supply.list.company;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.SupplyOrderListItemBean;

import java.util.List;

class SupplyOrderListForCompanyPresenter extends MvpBasePresenterImpl<SupplyOrderListForCompanyContract.IView, SupplyOrderListForCompanyContract.IModel>
		implements SupplyOrderListForCompanyContract.IPresenter<SupplyOrderListForCompanyContract.IView, SupplyOrderListForCompanyContract.IModel>
{

	public SupplyOrderListForCompanyPresenter(SupplyOrderListForCompanyContract.IView view, SupplyOrderListForCompanyContract.IModel iModel)
	{
		super(view, iModel);
	}

	/**
	 * The last page successfully shown. The next load-more request asks for this value plus one.
	 */
	private int pageIndex = 1;
	/**
	 * Counts first-page requests. A reply to a request made before the latest first-page request
	 * (an older status tab or keyword) is dropped.
	 */
	private int firstPageRequest;

	public void loadNextPage(Object... filters)
	{
		// The page number is captured so the reply sets exactly the page it asked for. For
		// example, with pageIndex 3 the request asks for page 4, and success sets pageIndex to 4.
		final int nextPage = this.pageIndex + 1;
		// The current counter value is read without raising it, so next-page requests never make
		// earlier first-page replies stale.
		final int request = firstPageRequest;
		getModel().queryOrders(nextPage, 20, System.currentTimeMillis(), filters)
				.compose(bindToLifecycle())
				.subscribe(new ApiObserver<List<SupplyOrderListItemBean>>()
				{
					@Override
					public void onApiException(ApiException e)
					{
						getView().onLoadMoreError(e.getDisplayMessage(), e);
					}

					@Override
					public void onSuccess(List<SupplyOrderListItemBean> supplyOrderListItemBeans)
					{
						if (request != firstPageRequest) return;
						pageIndex = nextPage;
						getView().onLoadMoreSuccess(supplyOrderListItemBeans);
						// A short page marks the end of the list. For example, 13 items trigger
						// onNoMoreData. A final page of exactly 20 items needs one more request,
						// which comes back shorter.
						if (supplyOrderListItemBeans == null || supplyOrderListItemBeans.size() < 20)
						{
							getView().onNoMoreData();
						}
					}
				});
	}

	public void loadFirstPage(Object... filters)
	{
		// Pre-incrementing makes this request the newest, so any reply still pending from an older
		// request is ignored when it arrives.
		final int request = ++firstPageRequest;
		getModel().queryOrders(1, 20, System.currentTimeMillis(), filters)
				.compose(bindToLifecycle())
				.subscribe(new ApiObserver<List<SupplyOrderListItemBean>>()
				{
					@Override
					public void onApiException(ApiException e)
					{
						getView().onRefreshError(e.getDisplayMessage(), e);
					}

					@Override
					public void onSuccess(List<SupplyOrderListItemBean> supplyOrderListItemBeans)
					{
						if (request != firstPageRequest) return;
						pageIndex = 1;
						// Fewer than 20 rows tells the view that page one is also the last page.
						// For example, 5 rows pass true.
						getView().onRefreshSuccess(supplyOrderListItemBeans, supplyOrderListItemBeans.size() < 20);
					}
				});
	}
}
