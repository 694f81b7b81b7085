/*
 * Network calls for the parts receive list, built with RxHttp and returned as Observables that the
 * presenter subscribes to. The page query is a JSON-body POST reduced to its record list, export
 * downloads a file named from the order id, and receiving an order is a GET whose response is
 * parsed into a String.
 */
package com.ixralix.javacode.project.rede.parts;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiDownloadRequest;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.lwkandroid.lib.core.utils.common.PathUtils;
import com.ixralix.javacode.bean.DeliverOrderListItem;
import com.ixralix.javacode.bean.DeliverOrderListResponseBean;
import com.ixralix.javacode.bean.PageResponseBean;
import com.ixralix.javacode.net.ApiURL;
import com.ixralix.javacode.project.common.AppBuzUtils;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.List;

class PartsReceiveOrderListModel extends MvpBaseModelImpl implements PartsReceiveOrderListContract.IModel
{

    @Override
    public Observable<List<DeliverOrderListItem>> getReceiveOrderPage(int pageIndex, int pageSize, long callPosition, Object... args)
    {
        // Sends the page index and size, the logged-in user's supplier id and args[0] as status;
        // the response is parsed as DeliverOrderListResponseBean and mapped to getRecords, so the
        // page metadata is dropped and only the order list reaches the caller.
        ApiPostRequest apiRequest = RxHttp.post("/app/sole/invoice/info/wait/receive/page")
                .addParam("current", pageIndex)
                .addParam("size", pageSize)
                .addParam("supplierId", LoginHelper.getInstance().getUserInfo().getSupplierId())
                .addParam("status", args[0]);

        apiRequest.useJsonBody();
        return apiRequest.parseAsObject(DeliverOrderListResponseBean.class).map(PageResponseBean::getRecords);
    }

    @Override
    public Observable<File> exportExcel(String id)
    {
        // The order id replaces the placeholder in the path, so id "42" ends in "/export/42".
        String url = ApiURL.baseUrl + "/app/sole/invoice/info/export/{id}";
        url = url.replace("{id}", id);
        ApiDownloadRequest apiDownloadRequest = RxHttp.download(url);
        apiDownloadRequest.useJsonBody();
        // The file is saved in PathUtils.getDownloadPath() under a name built from the order id.
        apiDownloadRequest.setSaveFolder(PathUtils.getDownloadPath());
        apiDownloadRequest.setFileName(AppBuzUtils.getExportFileName(id));
        return apiDownloadRequest.download();
    }

    @Override
    public Observable<String> receiveOrder(String id)
    {
        String url = ApiURL.baseUrl + "/app/sole/invoice/info/receive/{id}";
        url = url.replace("{id}", id);
        // The server's reply is parsed as a String and passed on unchanged.
        return RxHttp.get(url).parseAsObject(String.class);
    }

}
