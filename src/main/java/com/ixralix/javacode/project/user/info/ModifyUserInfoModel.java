package com.ixralix.javacode.project.user.info;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

class ModifyUserInfoModel extends MvpBaseModelImpl implements ModifyUserInfoContract.IModel
{
    @Override
    public Observable<String> updateUserInfo(final String nickName, final String phone)
    {
        // Posts the new nickname and phone with the current user's id. The id is read from the
        // cached info, so a logged-in user is required.
        ApiBaseRequestOptions options = RxHttp.c("/app/user/info/update");
        options.t("userName", nickName);
        ApiBaseRequestOptions options2 = (ApiPostRequest) options;
        options2.t("phone", phone);
        ApiBaseRequestOptions options3 = (ApiPostRequest) options2;
        options3.t("userId", LoginHelper.getInstance().getUserInfo().getId());
        ApiPostRequest request = (ApiPostRequest) options3;
        request.g0();
        return request.j0(String.class)
                .doOnNext(response -> {
                    // Keep the locally cached user info in sync with the accepted change
                    UserInfoBean userInfoBean = LoginHelper.getInstance().getUserInfo();
                    // The values stored are the ones sent, not fields read from the response.
                    userInfoBean.setUserName(nickName);
                    userInfoBean.setPhone(phone);
                    // The edited bean is passed back through setUserInfo rather than left as an
                    // in-place edit.
                    LoginHelper.getInstance().setUserInfo(userInfoBean);
                });
    }
}
