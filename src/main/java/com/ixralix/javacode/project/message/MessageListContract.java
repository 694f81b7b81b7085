/*
 * Declares the roles in the message list MVP setup. The view gets refresh and load-more results
 * through separate callbacks. Refresh passes noMoreData directly, while load-more follows up with
 * a separate showNoMoreData call. The model returns one page of messages for a page number,
 * counting from 1, and a page size.
 */
package com.ixralix.javacode.project.message;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lwkandroid.lib.common.mvp.IMvpBaseModel;
import com.lwkandroid.lib.common.mvp.IMvpBasePresenter;
import com.lwkandroid.lib.common.mvp.IMvpBaseView;
import com.ixralix.javacode.bean.PushMessageListItemBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description：消息列表
 */
interface MessageListContract
{
    interface IView<P extends LifecycleObserver>
            extends IMvpBaseView<P>
    {
        void showNoMoreData();

        void onRefreshError(String message, Throwable e);

        void onLoadMoreError(String message, Throwable e);

        void onRefreshSuccess(List<PushMessageListItemBean> datas, boolean noMoreData);

        void onLoadMoreSuccess(List<PushMessageListItemBean> datas);
    }

    interface IPresenter<V extends LifecycleOwner, M>
            extends IMvpBasePresenter<V, M>
    {

    }

    interface IModel extends IMvpBaseModel
    {
        Observable<List<PushMessageListItemBean>> getMessageList(int pageNum, int pageSize,
                                                                 long startTime, String... param);
    }
}
