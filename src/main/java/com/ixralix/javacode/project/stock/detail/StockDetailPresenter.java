/*
 * Presenter for the stock detail screen. It passes the list item and type to the model, then hands
 * the parsed detail to the view or shows an error toast.
 */
package com.ixralix.javacode.project.stock.detail;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.bean.StockDetailInfoBean;
import com.ixralix.javacode.bean.StockListItemBean;

/**
 * 库存查询
 */
class StockDetailPresenter extends MvpBasePresenterImpl<StockDetailContract.IView, StockDetailContract.IModel>
        implements StockDetailContract.IPresenter<StockDetailContract.IView, StockDetailContract.IModel> {

    public StockDetailPresenter(StockDetailContract.IView iView,
                                StockDetailContract.IModel iModel) {
        super(iView, iModel);
    }

    /**
     * Called once from the activity's bindData with the item and type read from its intent.
     */
    public void loadDetail(StockListItemBean item, int type) {
        getModel().fetchDetail(item, type)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<StockDetailInfoBean>() {
                    @Override
                    public void onApiException(ApiException e) {
                        // On failure only a toast appears, and the screen keeps its empty SKU
                        // list.
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(StockDetailInfoBean data) {
                        // The whole detail object goes to the view, which fills the header and the
                        // SKU rows.
                        getView().showDetail(data);
                    }
                });
    }
}
