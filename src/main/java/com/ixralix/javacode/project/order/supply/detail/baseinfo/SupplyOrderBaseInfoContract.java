/*
 * Defines the MVP roles of the order base-info tab. The model loads the order's details, confirms
 * its receipt and downloads an export file, each as an Observable. The view receives the details,
 * the exported file, errors and a receipt confirmation.
 */
package com.ixralix.javacode.project.order.supply.detail.baseinfo;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.ixralix.javacode.bean.SupplyOrderBaseInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;

interface SupplyOrderBaseInfoContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showBaseInfo(SupplyOrderBaseInfoBean data);

        void showExportedFile(File file);

        void showError(ApiException error);

        void onOrderReceived();
    }

    interface IModel extends IMvpBaseModel
    {
        Observable<SupplyOrderBaseInfoBean> fetchBaseInfo(String orderId);

        /**
         * The emitted String is not passed to the view's onOrderReceived, which takes no
         * arguments.
         */
        Observable<String> confirmReceivedOrder(String orderId);

        /**
         * Downloads the order's export and emits the saved local File.
         */
        Observable<File> exportExcel(String orderId);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }
}
