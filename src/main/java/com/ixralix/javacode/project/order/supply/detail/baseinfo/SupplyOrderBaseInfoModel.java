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

/**
 * Each call builds a new request whose URL path carries the order id. A null id makes
 * String.replace throw before any request exists.
 */
class SupplyOrderBaseInfoModel extends MvpBaseModelImpl implements SupplyOrderBaseInfoContract.IModel
{
    @Override
    public Observable<File> exportExcel(String id)
    {
        ApiDownloadRequest downloadRequest = RxHttp.a((ApiURL.baseUrl + "/app/supply/order/export/{id}").replace("{id}", id));
        downloadRequest.g0();
        downloadRequest.m0(PathUtils.d());
        // The saved file is named from the order id through AppBuzUtils.
        downloadRequest.l0(AppBuzUtils.getExportFileName(id));
        return downloadRequest.k0();
    }

    @Override
    public Observable<SupplyOrderBaseInfoBean> fetchBaseInfo(String id)
    {
        // The detail and confirm calls use the same "{id}" substitution as the export. The id is
        // inserted unencoded.
        return RxHttp.b((ApiURL.baseUrl + "/app/supply/order/detail/{id}").replace("{id}", id))
                .h0(SupplyOrderBaseInfoBean.class);
    }

    @Override
    public Observable<String> confirmReceivedOrder(String id)
    {
        return RxHttp.b((ApiURL.baseUrl + "/app/supply/order/confirm/{id}").replace("{id}", id))
                .h0(String.class);
    }
}
