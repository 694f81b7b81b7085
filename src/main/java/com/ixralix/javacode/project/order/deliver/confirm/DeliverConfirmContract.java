/*
 * Declares the MVP contract for confirming a delivery. The activity receives upload success or
 * failure through IView, and the model sends the delivery record through IModel, emitting the
 * server's reply as a String.
 */
package com.ixralix.javacode.project.order.deliver.confirm;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.ixralix.javacode.bean.SingleSpecsProductBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface DeliverConfirmContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void onUploadFailed(ApiException e);

        void onUploadSuccess();
    }

    interface IModel extends IMvpBaseModel
    {
        /**
         * When a photo was chosen, the presenter passes picPath as the path the image upload
         * returned; otherwise it passes the empty or null value it was given.
         */
        Observable<String> uploadDeliverInfo(String orderId, String receiverName, String receiverPhone, String receiverAddress,
                                             String evidenceId, String picPath, List<SingleSpecsProductBean> productList);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }
}
