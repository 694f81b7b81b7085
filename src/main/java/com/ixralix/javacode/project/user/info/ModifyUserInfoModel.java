/*
 * Builds the update request from the nickname, the phone and the current user's id taken from
 * LoginHelper, and sends all three as a JSON body. When the server replies, the new values are
 * written into the cached user info before downstream subscribers see the result.
 */
package com.ixralix.javacode.project.user.info;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

class ModifyUserInfoModel extends MvpBaseModelImpl implements ModifyUserInfoContract.IModel
{
    @Override
    public Observable<String> updateUserInfo(final String nickName, final String phone)
    {
        ApiPostRequest request = RxHttp.post("/app/user/info/update");
        request.addParam("userName", nickName);
        request.addParam("phone", phone);
        request.addParam("userId", LoginHelper.getInstance().getUserInfo().getId());
        request.useJsonBody();
        // The cache update sits in doOnNext, so it runs only when a reply is emitted, and a failed
        // request leaves the cached values as they were.
        return request.parseAsObject(String.class)
                .doOnNext(response -> {
                    // Keep the locally cached user info in sync with the accepted change
                    UserInfoBean userInfoBean = LoginHelper.getInstance().getUserInfo();
                    userInfoBean.setUserName(nickName);
                    userInfoBean.setPhone(phone);
                    LoginHelper.getInstance().setUserInfo(userInfoBean);
                });
    }
}
