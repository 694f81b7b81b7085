/*
 * Builds the three network calls behind one supply order's base-info screen: fetching the detail,
 * confirming receipt and downloading an export file. Each call puts the order id into its URL by
 * replacing the literal {id} segment, and returns an Observable for the presenter to subscribe to.
 */
package com.ixralix.javacode.project.order.supply.detail.baseinfo;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiDownloadRequest;
import com.lwkandroid.lib.core.utils.common.PathUtils;
import com.ixralix.javacode.bean.SupplyOrderBaseInfoBean;
import com.ixralix.javacode.net.ApiURL;
import com.ixralix.javacode.project.common.AppBuzUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;

class SupplyOrderBaseInfoModel extends MvpBaseModelImpl implements SupplyOrderBaseInfoContract.IModel
{
    @Override
    public Observable<File> exportExcel(String id)
    {
        // The id is inserted as given, with no encoding. A null id makes String.replace throw
        // before any request is built.
        ApiDownloadRequest downloadRequest = RxHttp.download((ApiURL.baseUrl + "/app/supply/order/export/{id}").replace("{id}", id));
        downloadRequest.useJsonBody();
        downloadRequest.setSaveFolder(PathUtils.getDownloadPath());
        // The saved file's name comes from the order id through AppBuzUtils, so exporting the same
        // order twice targets the same name in the download folder.
        downloadRequest.setFileName(AppBuzUtils.getExportFileName(id));
        return downloadRequest.download();
    }

    @Override
    public Observable<SupplyOrderBaseInfoBean> fetchBaseInfo(String id)
    {
        return RxHttp.get((ApiURL.baseUrl + "/app/supply/order/detail/{id}").replace("{id}", id))
                .parseAsObject(SupplyOrderBaseInfoBean.class);
    }

    @Override
    public Observable<String> confirmReceivedOrder(String id)
    {
        // Confirmation is sent as a GET request, and the reply body is parsed as a plain String.
        return RxHttp.get((ApiURL.baseUrl + "/app/supply/order/confirm/{id}").replace("{id}", id))
                .parseAsObject(String.class);
    }
}
