/*
 * Fetches one page of push messages by posting the page number as current and the page size as
 * size in a JSON body. It then maps the paged response down to its list of records, which the
 * presenter treats as one page.
 */
package com.ixralix.javacode.project.message;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.PageResponseBean;
import com.ixralix.javacode.bean.PushMessageListItemBean;
import com.ixralix.javacode.bean.PushMessageResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Description：消息列表
 */
class MessageListModel extends MvpBaseModelImpl implements MessageListContract.IModel
{
    @Override
    public Observable<List<PushMessageListItemBean>> getMessageList(int pageNum, int pageSize,
                                                                    long startTime,
                                                                    String... param)
    {
        return RxHttp.post("/app/news/info/page")
                     .addParam("current", pageNum)
                     .addParam("size", pageSize)
                     .useJsonBody()
                     .parseAsObject(PushMessageResponseBean.class)
                     .map(PageResponseBean::getRecords);
    }
}
