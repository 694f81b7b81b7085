/*
 * Keeps the paging state for the follower list and turns model replies into view calls.
 * loadFirstPage asks for page 1 and resets pageIndex on success. loadNextPage asks for pageIndex +
 * 1 and advances pageIndex only once that page arrives. In both paths, a reply shorter than
 * pageSize tells the view that no further page exists. Subscriptions are bound to the view's
 * lifecycle.
 */
package com.ixralix.javacode.project.user.follower;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.FollowerInfoBean;

import java.util.List;

class FollowerInfoListPresenter extends MvpBasePresenterImpl<FollowerInfoListContract.IView,
        FollowerInfoListContract.IModel> implements FollowerInfoListContract.IPresenter<FollowerInfoListContract.IView, FollowerInfoListContract.IModel>
{
    private int pageIndex = 1;
    /**
     * Rows asked for per page; a reply shorter than this marks the last page.
     */
    private int pageSize = 20;

    public FollowerInfoListPresenter(FollowerInfoListContract.IView iView, FollowerInfoListContract.IModel iModel)
    {
        super(iView, iModel);
    }

    public void loadNextPage(String... params)
    {
        // Computed now but stored only on success, so a failed page is asked for again on the next
        // load-more.
        int nextPageIndex = pageIndex + 1;
        getModel().fetchFollowers(nextPageIndex, pageSize, System.currentTimeMillis(), params)
                .compose(bindToLifecycle()).subscribe(new ApiObserver<List<FollowerInfoBean>>()
        {
            @Override
            public void onApiException(ApiException throwable)
            {
                getView().showLoadMoreError(throwable.getDisplayMessage(), throwable);
            }

            @Override
            public void onSuccess(List<FollowerInfoBean> followerInfoBeans)
            {
                pageIndex = nextPageIndex;
                getView().showLoadMoreResult(followerInfoBeans);
                // Example: with pageIndex 1, a reply of 20 rows moves pageIndex to 2 and leaves
                // paging open; a reply of 7 rows also moves it to 2 but ends paging.
                if (followerInfoBeans == null || followerInfoBeans.size() < pageSize)
                {
                    getView().showNoMoreData();
                }
            }
        });
    }

    public void loadFirstPage(String... params)
    {
        getModel().fetchFollowers(1, pageSize, System.currentTimeMillis(), params)
                .compose(bindToLifecycle()).subscribe(new ApiObserver<List<FollowerInfoBean>>()
        {
            @Override
            public void onApiException(ApiException throwable)
            {
                getView().showRefreshError(throwable.getDisplayMessage(),throwable);
            }

            @Override
            public void onSuccess(List<FollowerInfoBean> followerInfoBeans)
            {
                pageIndex = 1;
                // The flag tells the view that no second page exists, for example 12 rows against
                // a page size of 20.
                getView().showRefreshResult(followerInfoBeans, followerInfoBeans.size() < pageSize);
            }
        });
    }
}
