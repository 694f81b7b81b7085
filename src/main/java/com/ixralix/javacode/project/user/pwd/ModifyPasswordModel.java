package com.ixralix.javacode.project.user.pwd;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.bean.ApiBaseRequestOptions;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

/**
 * Desc : 修改密码相关Model
 */
class ModifyPasswordModel extends MvpBaseModelImpl implements ModifyPasswordContract.IModel {

    @Override
    public Observable<String> requestModifyPassword(String oldPassword, String newPassword) {
        // A logged-in user is required, because getUserInfo() is dereferenced for userId without a
        // null check.
        ApiBaseRequestOptions options = RxHttp.c("/app/user/info/password/update");
        options.t("oldPassword", oldPassword);
        // Each cast assumes RxHttp.c returned an ApiPostRequest; any other type throws
        // ClassCastException.
        ApiBaseRequestOptions options2 = (ApiPostRequest) options;
        options2.t("newPassword", newPassword);
        ApiBaseRequestOptions options3 = (ApiPostRequest) options2;
        options3.t("userId", LoginHelper.getInstance().getUserInfo().getId());
        ApiPostRequest request = (ApiPostRequest) options3;
        request.g0();
        return request.j0(String.class);
    }
}
