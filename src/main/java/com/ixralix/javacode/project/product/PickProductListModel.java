/*
 * Fetches one page of products by posting a JSON search request, then reduces the paged response
 * to its list of records.
 */
package com.ixralix.javacode.project.product;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.MultiSpecsProductBean;
import com.ixralix.javacode.bean.MultiSpecsProductResponseBean;
import com.ixralix.javacode.bean.PageResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class PickProductListModel extends MvpBaseModelImpl implements PickProductListContract.IModel
{
    @Override
    public Observable<List<MultiSpecsProductBean>> loadProducts(int page, int pageSize, long datetime, Object... params)
    {
        // params must hold at least two values, the keyword at index 0 and the type at index 1, or
        // indexing them throws; page and pageSize are sent as current and size.
        ApiPostRequest request = RxHttp.post("/app/product/info/search")
                .addParam("current", page)
                .addParam("size", pageSize)
                .addParam("productName", params[0])
                .addParam("type", params[1]);
        request.useJsonBody();
        return request
                .parseAsObject(MultiSpecsProductResponseBean.class)
                .map(PageResponseBean::getRecords);
    }
}
