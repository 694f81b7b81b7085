/*
 * Builds the password-update POST request from password strings already prepared by the caller
 * plus the logged-in user's id, and returns it as an Observable parsed to String.
 */
package com.ixralix.javacode.project.user.pwd;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;
import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.net.requst.ApiPostRequest;
import com.ixralix.javacode.project.login.LoginHelper;

import io.reactivex.rxjava3.core.Observable;

/**
 * Desc : 修改密码相关Model
 */
class ModifyPasswordModel extends MvpBaseModelImpl implements ModifyPasswordContract.IModel {

    @Override
    public Observable<String> requestModifyPassword(String oldPassword, String newPassword) {
        ApiPostRequest request = RxHttp.post("/app/user/info/password/update");
        request.addParam("oldPassword", oldPassword);
        request.addParam("newPassword", newPassword);
        // The user id is read from LoginHelper's stored user info at call time; the presenter does
        // not pass it in.
        request.addParam("userId", LoginHelper.getInstance().getUserInfo().getId());
        request.useJsonBody();
        return request.parseAsObject(String.class);
    }
}
