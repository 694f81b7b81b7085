/*
 * Declares the view, presenter and model roles for the evidence screen. The model submits an
 * evidence ID and an image URL and emits the server's string reply, and the view is notified only
 * when the upload succeeds.
 */
package com.ixralix.javacode.project.evidence;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;

import io.reactivex.rxjava3.core.Observable;

interface EvidenceDetailContract
{

    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {

        void onUploadSuccess();

    }

    interface IPresenter<V extends LifecycleOwner, M> extends
            IMvpBasePresenter<V, M>
    {

    }

    interface IModel extends IMvpBaseModel
    {

        /**
         * scenarioType selects which endpoint receives the submission.
         */
        Observable<String> submitEvidence(String orderId, int scenarioType, String evidenceId, String imageUrl);

    }

}
