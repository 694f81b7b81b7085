/*
 * Runs the badge request for CustomerOrderDetailActivity. It subscribes to the model's Observable,
 * then passes a parsed bean to the view's showUnConfirmBadge. API failures end in an empty
 * handler, so the view is not called and the badge keeps whatever state it last had.
 */
package com.ixralix.javacode.project.order.customer.detail;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.UnConfirmDeliverOrderBean;

class CustomerOrderDetailPresenter extends MvpBasePresenterImpl<CustomerOrderDetailContract.IView, CustomerOrderDetailContract.IModel>
        implements CustomerOrderDetailContract.IPresenter<CustomerOrderDetailContract.IView, CustomerOrderDetailContract.IModel>
{
    public CustomerOrderDetailPresenter(CustomerOrderDetailContract.IView view, CustomerOrderDetailContract.IModel model)
    {
        super(view, model);
    }

    /**
     * Asks for the badge state of orderId. It runs once from bindData for roles 1 and 2, and again on
     * each type 3 bus event.
     */
    public void loadUnConfirmOrder(String orderId)
    {
        // Each call starts a fresh request. Nothing cancels an earlier one, so overlapping
        // responses each update the badge in arrival order.
        getModel().loadUnConfirmDeliverOrder(orderId)
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<UnConfirmDeliverOrderBean>()
                {
                    @Override
                    public void onSuccess(UnConfirmDeliverOrderBean unConfirmDeliverOrderBean)
                    {
                        // showUnConfirmBadge drops the bean if the activity's adapter is still
                        // null.
                        getView().showUnConfirmBadge(unConfirmDeliverOrderBean);
                    }

                    @Override
                    public void onApiException(ApiException e)
                    {

                    }
                });
    }
}
