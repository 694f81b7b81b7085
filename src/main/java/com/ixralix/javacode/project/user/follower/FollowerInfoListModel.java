package com.ixralix.javacode.project.user.follower;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.ixralix.javacode.bean.FollowerInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

class FollowerInfoListModel extends MvpBaseModelImpl implements FollowerInfoListContract.IModel
{
    @Override
    public Observable<List<FollowerInfoBean>> fetchFollowers(int pageIndex, int pageSize, long merchandiserTime, String... params)
    {
        // Requests the given page of the merchandiser list path and maps each element of the
        // response to a FollowerInfoBean.
        return RxHttp
                .get("/app/user/info/merchandiser/list")
                .addParam("current", pageIndex)
                .addParam("size", pageSize)
                .parseAsList(FollowerInfoBean.class);
    }
}
