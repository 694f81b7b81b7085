/*
 * Builds the two POST requests of the stock entering screen: one fetches a product's size-level
 * detail, the other sends the picked counts.
 */
package com.ixralix.javacode.project.stock.operate;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.lwkandroid.lib.core.utils.json.JsonUtils;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockEnteringUploadRequestBean;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

class StockEnteringModel extends MvpBaseModelImpl implements StockEnteringContract.IModel
{
    @Override
    public Observable<StockDetailInfoBean> fetchDetail(StockListItemBean stockItem, int type)
    {
        ApiPostRequest request = RxHttp.post("/app/stock/info/storage/show")
                .addParam("productId", stockItem.getProductId())
                .addParam("picUrl", stockItem.getPicUrl())
                .addParam("supplierId", stockItem.getSupplierId())
                .addParam("type", type);
        // The detail request carries its four values as added parameters sent as a JSON body,
        // while the upload below serialises a whole request bean.
        request.useJsonBody();
        return request.parseAsObject(StockDetailInfoBean.class);
    }

    @Override
    public Observable<String> uploadStock(StockEnteringUploadRequestBean requestBean)
    {
        // The whole request bean, including its list of picked items, is serialised to JSON and
        // sent as the body.
        ApiPostRequest request = RxHttp.post("/app/stock/info/storage/product")
                .setJsonBody(JsonUtils.toJson(requestBean));
        return request.parseAsObject(String.class);
    }
}
