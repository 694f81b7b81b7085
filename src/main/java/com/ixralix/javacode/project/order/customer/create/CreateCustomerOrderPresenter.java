/*
 * Carries the screen's two presenter jobs, merging picked products into the cart and submitting
 * the order. Both results reach the view only through its callbacks. Each stream is bound to the
 * lifecycle with bindToLifecycle and subscribed with an ApiLoadingObserver that shows API errors
 * as a short toast.
 */
package com.ixralix.javacode.project.order.customer.create;

import android.util.Pair;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.CustomerInfoBean;
import com.ixralix.javacode.bean.FollowerInfoBean;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class CreateCustomerOrderPresenter
        extends MvpBasePresenterImpl<CreateCustomerOrderContract.IView, CreateCustomerOrderContract.IModel>
        implements CreateCustomerOrderContract.IPresenter<CreateCustomerOrderContract.IView, CreateCustomerOrderContract.IModel>
{
    public CreateCustomerOrderPresenter(CreateCustomerOrderContract.IView iView, CreateCustomerOrderContract.IModel iModel)
    {
        super(iView, iModel);
    }

    /**
     * For each picked bean, indexOf searches the cart using SingleSpecsProductBean's equality. A
     * match has its case count added to the existing bean in place and is emitted with its index,
     * which leads to onProductUpdated. A bean with no match is emitted with -1, which leads to
     * onProductAdded. Since sourceList is the adapter's own data, the existing bean changes before
     * the view is told.
     */
    public void mergeSelectedProducts(List<SingleSpecsProductBean> sourceList, List<SingleSpecsProductBean> newList)
    {
        Observable.fromIterable(newList)
                .map((bean) ->
                {
                    int index = sourceList.indexOf(bean);
                    if (index != -1)
                    {
                        SingleSpecsProductBean targetBean = sourceList.get(index);
                        int targetCase = targetBean.getSelected_case_number() + bean.getSelected_case_number();
                        // Caps the merged count at 9999 and warns the user. Example: 9990 in the
                        // cart plus 20 picked gives 10010, which is shown as a warning and stored
                        // as 9999.
                        if (targetCase > 9999)
                        {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.warning_max_number_limit_placeholder, 9999));
                            targetCase = 9999;
                        }
                        targetBean.setSelected_case_number(targetCase);
                        return new Pair<Integer, SingleSpecsProductBean>(index, targetBean);
                    } else
                    {
                        return new Pair<Integer, SingleSpecsProductBean>(index, bean);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<Pair<Integer, SingleSpecsProductBean>>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Pair<Integer, SingleSpecsProductBean> data)
                    {
                        // -1 is the "not in cart" marker set by the map step above.
                        if (data.first != -1)
                        {
                            getView().onProductUpdated(data.first, data.second);
                        } else
                        {
                            getView().onProductAdded(data.second);
                        }
                    }
                });
    }

    /**
     * Forwards the form values to the model unchanged. The response string is ignored, and only a
     * success triggers onOrderCreated.
     */
    public void submitOrder(int type, FollowerInfoBean follower, String shippingTime, CustomerInfoBean customer,
                            String receiverName, String contactPhone, String address, float orderSumPrice,
                            List<SingleSpecsProductBean> productInfoList)
    {
        getModel().createOrder(
                type,
                follower,
                shippingTime,
                customer,
                receiverName,
                contactPhone,
                address,
                orderSumPrice,
                productInfoList
        ).compose(bindToLifecycle()).subscribe(new ApiLoadingObserver<String>()
        {
            @Override
            public void onApiException(ApiException e)
            {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(String data)
            {
                getView().onOrderCreated();
            }
        });
    }
}
