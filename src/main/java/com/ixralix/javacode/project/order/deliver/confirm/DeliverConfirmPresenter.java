/*
 * Submits a delivery confirmation, uploading the chosen photo first when there is one, and reports
 * the outcome to the activity.
 */
package com.ixralix.javacode.project.order.deliver.confirm;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.bean.SingleSpecsProductBean;
import com.ixralix.javacode.project.common.AppImageUploadUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class DeliverConfirmPresenter extends MvpBasePresenterImpl<DeliverConfirmContract.IView, DeliverConfirmContract.IModel>
        implements DeliverConfirmContract.IPresenter<DeliverConfirmContract.IView, DeliverConfirmContract.IModel>
{
    public DeliverConfirmPresenter(DeliverConfirmContract.IView view, DeliverConfirmContract.IModel model)
    {
        super(view, model);
    }

    public void submitDelivery(String orderId, String receiverName, String receiverPhone, String receiverAddress, String evidenceId,
                               String picPath, List<SingleSpecsProductBean> productList)
    {
        Observable<String> observable;
        // With a local path, the image upload runs first, and the path it emits, not the local
        // one, goes into the delivery record. If the upload fails, the delivery is not sent and
        // the error reaches the same observer.
        if (StringUtils.isNotEmpty(picPath))
        {
            observable = AppImageUploadUtils.uploadImage(picPath)
                    .flatMap(imagePath -> {
                        return getModel().uploadDeliverInfo(orderId, receiverName, receiverPhone, receiverAddress, evidenceId, imagePath, productList);
                    });
        } else
        {
            // Without a photo, the empty or null path is passed through unchanged.
            observable = getModel().uploadDeliverInfo(orderId, receiverName, receiverPhone, receiverAddress, evidenceId, picPath, productList);
        }

        // Both callbacks go to the activity: on failure it shows the error and stays open, and on
        // success it finishes with RESULT_OK.
        observable.compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException apiException)
                    {
                        getView().onUploadFailed(apiException);
                    }

                    @Override
                    public void onSuccess(String apiResponse)
                    {
                        getView().onUploadSuccess();
                    }
                });
    }
}
