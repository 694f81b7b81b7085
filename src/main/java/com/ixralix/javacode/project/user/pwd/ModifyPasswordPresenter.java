/*
 * Encrypts both passwords with a key decoded from the Base64 text in AppConfig.ENCRYPT_KEY, sends
 * them through the model, and reports back to the view. An API error only shows its display
 * message as a toast, and success calls onModifySuccess on the view.
 */
package com.ixralix.javacode.project.user.pwd;

import com.lwkandroid.lib.common.mvp.MvpBasePresenterImpl;
import com.lwkandroid.lib.common.rx.ApiLoadingObserver;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.lwkandroid.lib.core.utils.encode.EncodeUtils;
import com.lwkandroid.lib.core.utils.encrypt.EncryptUtils;
import com.ixralix.javacode.app.AppConfig;

/**
 * Desc : 修改密码Presenter
 */
class ModifyPasswordPresenter extends MvpBasePresenterImpl<ModifyPasswordContract.IView,
        ModifyPasswordContract.IModel>
        implements ModifyPasswordContract.IPresenter<ModifyPasswordContract.IView, ModifyPasswordContract
        .IModel> {

    public ModifyPasswordPresenter(ModifyPasswordContract.IView rootView, ModifyPasswordContract.IModel model) {
        super(rootView, model);
    }

    public void modifyPassword(String oldPassword, String newPassword) {
        // Both passwords are encrypted with the app's key before they are sent
        byte[] key = EncodeUtils.getBase64Codec().decode(AppConfig.ENCRYPT_KEY);
        String encryptedOld = EncryptUtils.getAesCipher().encrypt(oldPassword, key, true);
        String encryptedNew = EncryptUtils.getAesCipher().encrypt(newPassword, key, true);
        // The request is composed with bindToLifecycle() from the base presenter before it is
        // subscribed.
        getModel().requestModifyPassword(encryptedOld, encryptedNew)
                .compose(bindToLifecycle())
                .subscribe(new ApiLoadingObserver<String>() {
                    @Override
                    public void onApiException(ApiException e) {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(String data) {
                        getView().onModifySuccess();
                    }
                });
    }
}
