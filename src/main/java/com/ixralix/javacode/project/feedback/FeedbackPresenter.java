/*
 * Submits feedback through the model and ties the request to the view's lifecycle. It then reports
 * success to the view, or shows the error as a short toast.
 */
package com.ixralix.javacode.project.feedback;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;

class FeedbackPresenter extends MvpBasePresenterImpl<FeedbackContract.IView, FeedbackContract.IModel>
        implements FeedbackContract.IPresenter<FeedbackContract.IView, FeedbackContract.IModel>
{
    public FeedbackPresenter(FeedbackContract.IView view, FeedbackContract.IModel model)
    {
        super(view, model);
    }

    public void submitFeedback(String content)
    {
        getModel().submitFeedback(content)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        // On failure the view is not told, so the screen stays open with its text.
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        // The server's reply string is ignored; success alone lets the view
                        // finish.
                        getView().onSubmitSuccess();
                    }
                });
    }
}
