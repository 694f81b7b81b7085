/*
 * Declares the calls between the follower list screen, its presenter and its model. The presenter
 * fetches pages from IModel.fetchFollowers, where pageIndex starts at 1. It reports back through
 * IView with a refresh result and its no-more flag, an appended page, an end-of-data signal, or an
 * error message for either kind of load.
 */
package com.ixralix.javacode.project.user.follower;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.FollowerInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

interface FollowerInfoListContract
{
    interface IView<P extends LifecycleObserver> extends IMvpBaseView<P>
    {
        void showNoMoreData();

        void showRefreshError(String errorMessage, Throwable throwable);

        void showLoadMoreError(String errorMessage, Throwable throwable);

        void showRefreshResult(List<FollowerInfoBean> result, boolean noMoreData);

        void showLoadMoreResult(List<FollowerInfoBean> result);
    }

    interface IPresenter<V extends LifecycleOwner, M> extends IMvpBasePresenter<V, M>
    {
    }

    interface IModel extends IMvpBaseModel
    {
        Observable<List<FollowerInfoBean>> fetchFollowers(int pageIndex, int pageSize, long merchandiserTime, String... params);
    }
}
