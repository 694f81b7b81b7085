/*
 * Posts the feedback text to the server and parses the reply as a plain String.
 */
package com.ixralix.javacode.project.feedback;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;

import io.reactivex.rxjava3.core.Observable;

class FeedbackModel extends MvpBaseModelImpl implements FeedbackContract.IModel
{
    @Override
    public Observable<String> submitFeedback(String content)
    {
        // The text goes as a single content field in a JSON request body.
        return RxHttp.post("/app/feedback/add")
                .addParam("content", content)
                .useJsonBody()
                .parseAsObject(String.class);
    }
}
