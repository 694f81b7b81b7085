/*
 * Drives the supply-order base-info screen. Each action asks the model for an Observable, binds it
 * to the view's lifecycle and routes the result or the ApiException to the view. loadDetail also
 * stores the fetched bean in the SupplyOrderBaseInfoTempData singleton, so other code can read the
 * latest detail without passing it along. confirmOrder and downloadExport use a loading observer
 * and report failures only as short toasts, while loadDetail passes its errors to the view.
 */
package com.ixralix.javacode.project.order.supply.detail.baseinfo;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.SupplyOrderBaseInfoBean;

import java.io.File;

class SupplyOrderBaseInfoPresenter extends MvpBasePresenterImpl<SupplyOrderBaseInfoContract.IView, SupplyOrderBaseInfoContract.IModel>
		implements SupplyOrderBaseInfoContract.IPresenter<SupplyOrderBaseInfoContract.IView, SupplyOrderBaseInfoContract.IModel>
{

	public SupplyOrderBaseInfoPresenter(SupplyOrderBaseInfoContract.IView view, SupplyOrderBaseInfoContract.IModel iModel)
	{
		super(view, iModel);
	}

	public void loadDetail(String id)
	{
		// doOnNext runs before onSuccess, so the singleton already holds the new bean when
		// showBaseInfo is called. On failure the singleton keeps whatever bean it held before.
		getModel().fetchBaseInfo(id)
				.compose(bindToLifecycle())
				.doOnNext(SupplyOrderBaseInfoTempData.getInstance()::setBean)
				.subscribe(new ApiObserver<SupplyOrderBaseInfoBean>()
				{
					@Override
					public void onApiException(ApiException e)
					{
						getView().showError(e);
					}

					@Override
					public void onSuccess(SupplyOrderBaseInfoBean supplyOrderBaseInfoBean)
					{
						getView().showBaseInfo(supplyOrderBaseInfoBean);
					}
				});
	}

	public void confirmOrder(String id)
	{
		getModel().confirmReceivedOrder(id)
				.compose(bindToLifecycle())
				.subscribe(new ApiLoadingObserver<String>()
				{
					@Override
					public void onApiException(ApiException e)
					{
						// The view is not told about a failed confirmation, so onOrderReceived is
						// reached only after a successful reply.
						ToastUtils.showShort(e.getDisplayMessage());
					}

					@Override
					public void onSuccess(String s)
					{
						getView().onOrderReceived();
					}
				});
	}

	public void downloadExport(String id)
	{
		getModel().exportExcel(id)
				.compose(bindToLifecycle())
				.subscribe(new ApiLoadingObserver<File>()
				{
					@Override
					public void onApiException(ApiException e)
					{
						ToastUtils.showShort(e.getDisplayMessage());
					}

					@Override
					public void onSuccess(File file)
					{
						// The view receives the File saved by the model's download request.
						getView().showExportedFile(file);
					}
				});
	}
}
