/*
 * Loads the message list in pages of 20 for MessageListFragment. refresh always requests page 1
 * and resets the page counter. loadMore requests the page after currentPage and moves the counter
 * forward only when that page arrives, so a failed load-more retries the same page next time.
 */
package com.ixralix.javacode.project.message;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.ixralix.javacode.bean.PushMessageListItemBean;

import java.util.List;

/**
 * Description：消息列表
 */
class MessageListPresenter extends MvpBasePresenterImpl<MessageListContract.IView, MessageListContract.IModel>
        implements MessageListContract.IPresenter<MessageListContract.IView, MessageListContract.IModel>
{
    /**
     * The last page loaded successfully, counting from 1.
     */
    private int currentPage = 1;

    public MessageListPresenter(MessageListContract.IView view,
                                MessageListContract.IModel model)
    {
        super(view, model);
    }

    public void refresh(String... params)
    {
        getModel().getMessageList(1, 20, System.currentTimeMillis(), params)
           .compose(bindToLifecycle())
           .subscribe(new ApiObserver<List<PushMessageListItemBean>>()
           {
               @Override
               public void onApiException(ApiException e)
               {
                   getView().onRefreshError(e.getDisplayMessage(), e);
               }

               @Override
               public void onSuccess(List<PushMessageListItemBean> data)
               {
                   currentPage = 1;
                   // A page shorter than 20 means there is nothing more to load. 20 rows give
                   // false, while 13 rows or null give true.
                   getView().onRefreshSuccess(data, data == null || data.size() < 20);
               }
           });
    }

    public void loadMore(String... params)
    {
        // The requested page is kept in a local so that currentPage changes only on success. For
        // example, after page 2 has loaded this asks for page 3, and if that fails currentPage
        // stays at 2.
        int tmpPage = currentPage + 1;
        getModel().getMessageList(tmpPage, 20, System.currentTimeMillis(), params)
           .compose(bindToLifecycle())
           .subscribe(new ApiObserver<List<PushMessageListItemBean>>()
           {
               @Override
               public void onApiException(ApiException e)
               {
                   getView().onLoadMoreError(e.getDisplayMessage(), e);
               }

               @Override
               public void onSuccess(List<PushMessageListItemBean> data)
               {
                   currentPage = tmpPage;
                   getView().onLoadMoreSuccess(data);

                   // Uses the same short-page rule as refresh. Here it is reported through a
                   // separate view call after the rows are appended.
                   if (data == null || data.size() < 20)
                   {
                       getView().showNoMoreData();
                   }
               }
           });
    }
}
