/*
 * Builds the network calls behind the list: a paged order query, an export download and a deliver
 * request. Each returns an Observable that the presenter subscribes to. The list query chooses its
 * endpoint based on whether a supply order id was given, and maps the page bean to its records.
 */
package com.ixralix.javacode.project.order.deliver.list.factory;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.utils.common.PathUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.bean.DeliverOrderListResponseBean;
import com.ixralix.javacode.bean.PageResponseBean;
import com.ixralix.javacode.net.ApiURL;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.List;

class DeliverOrderListForFactoryModel extends MvpBaseModelImpl
        implements DeliverOrderListForFactoryContract.IModel
{
    @Override
    public Observable<List<DeliverOrderListItem>> fetchOrderList(int pageIndex, int pageSize, long currentTime, Object... params)
    {
        // params must hold at least two entries, ordered (orderId, status) as the fragment passes
        // them. The int cast unboxes an Integer.
        String supplyOrderId = params[0] != null ? params[0].toString() : null;
        int status = params[1] != null ? (int) params[1] : -100;

        // A non-empty supply order id queries that order's invoices and sends no status. Otherwise
        // the query filters by the logged-in user's supplier id and by status.
        if (StringUtils.isNotEmpty(supplyOrderId))
        {
            return RxHttp.post("/app/supply/order/invoice/page")
                    .addParam("current", pageIndex)
                    .addParam("size", pageSize)
                    .addParam("supplyOrderId", params[0])
                    .useJsonBody()
                    .parseAsObject(DeliverOrderListResponseBean.class)
                    .map(PageResponseBean::getRecords);
        } else
        {
            return RxHttp.post("/app/invoice/info/page")
                    .addParam("current", pageIndex)
                    .addParam("size", pageSize)
                    .addParam("supplierId", LoginHelper.getInstance().getUserInfo().getSupplierId())
                    .addParam("status", status)
                    .useJsonBody()
                    .parseAsObject(DeliverOrderListResponseBean.class)
                    .map(PageResponseBean::getRecords);
        }
    }

    @Override
    public Observable<File> exportOrderFile(String orderId, int supplyOrderType)
    {
        String url = null;
        // The order id replaces {id} in the path. For example, type 0 with id "A1" gives baseUrl +
        // "/app/sole/invoice/info/export/A1".
        if (1 == supplyOrderType)
        {
            url = (ApiURL.baseUrl + "/app/invoice/info/export/{id}").replace("{id}", orderId);
        } else if (supplyOrderType == 0)
        {
            url = (ApiURL.baseUrl + "/app/sole/invoice/info/export/{id}").replace("{id}", orderId);
        }

        // The file is saved in the download folder, under a name AppBuzUtils derives from the
        // order id.
        return RxHttp.download(url)
                .useJsonBody()
                .setSaveFolder(PathUtils.getDownloadPath())
                .setFileName(AppBuzUtils.getExportFileName(orderId))
                .download();
    }

    @Override
    public Observable<String> deliverProduct(String orderId)
    {
        // A GET request with the order id in the path. The reply body is parsed as a String.
        return RxHttp.get((ApiURL.baseUrl + "/app/invoice/info/deliver/product/{id}").replace("{id}", orderId))
                .parseAsObject(String.class);
    }
}
