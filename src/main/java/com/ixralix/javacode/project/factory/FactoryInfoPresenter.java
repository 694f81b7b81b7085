/*
 * Drives the supplier information screen: loadInfo asks the model for the supplier, binds the
 * request to the view's lifecycle, then either hands the bean to the view or shows the error as a
 * short toast.
 */
package com.ixralix.javacode.project.factory;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.SupplierInfoBean;

class FactoryInfoPresenter extends MvpBasePresenterImpl<FactoryInfoContract.IView, FactoryInfoContract.IModel>
        implements FactoryInfoContract.IPresenter<FactoryInfoContract.IView, FactoryInfoContract.IModel>
{
    public FactoryInfoPresenter(FactoryInfoContract.IView view, FactoryInfoContract.IModel model)
    {
        super(view, model);
    }

    public void loadInfo(String supplierId)
    {
        // The lifecycle binding is composed before subscribing, so it wraps the whole request;
        // each call starts a new, independent request.
        getModel().fetchInfo(supplierId)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<SupplierInfoBean>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        // Failures only toast the error's display message; the view is left as it
                        // was.
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(SupplierInfoBean data)
                    {
                        getView().showInfo(data);
                    }
                });
    }
}
