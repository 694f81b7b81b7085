/*
 * Submits evidence for the evidence screen. A local image path is first compressed and uploaded,
 * and the resulting URL is chained into the model's submit call. A URL that already starts with
 * http is submitted directly. The request is bound to the view's lifecycle, errors are shown as a
 * toast, and success calls the view's onUploadSuccess.
 */
package com.ixralix.javacode.project.evidence;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.project.common.AppImageUploadUtils;

import io.reactivex.rxjava3.core.Observable;

class EvidenceDetailPresenter extends
        MvpBasePresenterImpl<EvidenceDetailContract.IView, EvidenceDetailContract.IModel>
        implements
        EvidenceDetailContract.IPresenter<EvidenceDetailContract.IView, EvidenceDetailContract.IModel>
{

    public EvidenceDetailPresenter(EvidenceDetailContract.IView view, EvidenceDetailContract.IModel model)
    {
        super(view, model);
    }

    public void submitEvidence(String orderId, int scenarioType, String evidenceId, String imageUrl)
    {
        //判断是否为http链接
        Observable<String> responseOb;
        // Requires a non-null imageUrl, which holds because the activity enables upload only when
        // both values are non-empty. An image kept from existing evidence starts with http and is
        // not uploaded again, whereas a path returned by the picker is.
        if (!imageUrl.startsWith("http"))
        {
            //先上传图片
            responseOb = AppImageUploadUtils.compressAndUploadImage(imageUrl)
                    //再提交凭证
                    .flatMap(uploadImageUrl -> getModel().submitEvidence(orderId, scenarioType, evidenceId, uploadImageUrl));
        } else {
            responseOb = getModel().submitEvidence(orderId, scenarioType, evidenceId, imageUrl);
        }

        responseOb
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        getView().onUploadSuccess();
                    }
                });
    }

}
