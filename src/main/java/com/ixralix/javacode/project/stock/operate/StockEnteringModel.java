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
        // Product, picture and supplier go as string fields and type as an int field, all in one
        // POST.
        ApiPostRequest request = RxHttp.c("/app/stock/info/storage/show")
                .t("productId", stockItem.getProductId())
                .t("picUrl", stockItem.getPicUrl())
                .t("supplierId", stockItem.getSupplierId())
                .q("type", type);
        request.g0();
        return request.j0(StockDetailInfoBean.class);
    }

    @Override
    public Observable<String> uploadStock(StockEnteringUploadRequestBean requestBean)
    {
        // The upload body is the whole request bean serialized to JSON, not separate form fields.
        ApiPostRequest request = RxHttp.c("/app/stock/info/storage/product")
                .X(JsonUtils.f(requestBean));
        return request.j0(String.class);
    }
}
