/*
 * Connects the stock entering screen to its model. It loads the product detail and, on upload,
 * turns the user's per-size counts into one request. Both calls are bound to the view's lifecycle
 * and use a loading observer. Any API error is shown as a short toast and is not passed to the
 * view.
 */
package com.ixralix.javacode.project.stock.operate;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.SingleStockSkuBean;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockEnteringUploadRequestBean;
import com.ixralix.javacode.bean.StockListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedList;
import java.util.List;

class StockEnteringPresenter extends MvpBasePresenterImpl<StockEnteringContract.IView, StockEnteringContract.IModel>
        implements StockEnteringContract.IPresenter<StockEnteringContract.IView, StockEnteringContract.IModel>
{
    public StockEnteringPresenter(StockEnteringContract.IView view, StockEnteringContract.IModel model)
    {
        super(view, model);
    }

    /**
     * 拉取商品详情
     *
     * @param stockItem 选中项
     * @param type      入库出库
     */
    public void loadDetail(StockListItemBean stockItem, int type)
    {
        // On success the whole detail goes to the view, which builds its list from it.
        getModel().fetchDetail(stockItem, type)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<StockDetailInfoBean>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(StockDetailInfoBean detailInfoBean)
                    {
                        getView().showDetail(detailInfoBean);
                    }
                });
    }

    /**
     * 上传入库数据
     */
    public void uploadStock(List<SingleStockSkuBean> data)
    {
        // Rows with zero pieces are dropped, and each remaining row becomes an item of id, count
        // and specifications. The items are gathered into one list in row order, so a single
        // request is sent. For example, counts 0, 3 and 2 give a request with two items. If no row
        // has a count above zero, the list is empty and the request is still sent.
        Observable.fromIterable(data)
                .filter(bean -> bean.getSelectPieceNumber() > 0)
                .map(bean -> new StockEnteringUploadRequestBean.Item(bean.getId(), bean.getSelectPieceNumber(), bean.getSpecifications()))
                .<List<StockEnteringUploadRequestBean.Item>>collect(LinkedList::new, List::add)
                .map(StockEnteringUploadRequestBean::new)
                .flatMapObservable(requestBean -> getModel().uploadStock(requestBean))
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>()
                {
                    @Override
                    public void onApiException(ApiException e)
                    {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        getView().onUploadSuccess();
                    }
                });
    }
}
