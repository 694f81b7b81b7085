/*
 * Screen for editing the signed-in user's nickname and phone, prefilled from the cached user info
 * that LoginHelper holds. On save, both fields are checked and the screen closes with no request
 * when nothing changed. Otherwise the values go to the presenter, and the server's acceptance
 * comes back through onUpdateSuccess, which shows a toast and closes the screen.
 */
package com.ixralix.javacode.project.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.KeyboardUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.login.LoginHelper;

public class ModifyUserInfoActivity extends MvpBaseActivity<ModifyUserInfoPresenter> implements ModifyUserInfoContract.IView<ModifyUserInfoPresenter>
{
    @FindView(R.id.ed_user_name)
    private EditText nicknameEdit;

    @FindView(R.id.ed_phone)
    private EditText phoneEdit;

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {

    }

    @Override
    protected void initView(View rootView)
    {
        // Injection has to run before the two EditText fields are used, otherwise they are still
        // null.
        ViewInjector.inject(this);
        // The cached user info is read without a null check, so this screen relies on a user being
        // logged in.
        UserInfoBean userInfo = LoginHelper.getInstance().getUserInfo();
        nicknameEdit.setText(userInfo.getUserName());
        phoneEdit.setText(userInfo.getPhone());
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected ModifyUserInfoPresenter createPresenter()
    {
        return new ModifyUserInfoPresenter(this, new ModifyUserInfoModel());
    }

    @ClickViews(values = {R.id.tv_save})
    @Override
    public void onViewClicked(int id, View view)
    {
        if (id == R.id.tv_save)
        {
            // An empty field stops the save, focuses that field and opens the keyboard on it. The
            // nickname is checked first, so with both fields empty only the nickname warning
            // shows.
            String editNickName = nicknameEdit.getText().toString();
            String editPhone = phoneEdit.getText().toString();
            if (StringUtils.isEmpty(editNickName))
            {
                showShortToast(R.string.warning_user_name_empty);
                nicknameEdit.requestFocus();
                KeyboardUtils.showSoftInput(nicknameEdit);
                return;
            }
            if (StringUtils.isEmpty(editPhone))
            {
                showShortToast(R.string.warning_user_phone_empty);
                phoneEdit.requestFocus();
                KeyboardUtils.showSoftInput(phoneEdit);
                return;
            }
            // If both values match the cache, for example an unchanged nickname and an unchanged
            // phone, the screen just closes and sends nothing.
            UserInfoBean userInfoBean = LoginHelper.getInstance().getUserInfo();
            if (StringUtils.equals(userInfoBean.getUserName(), editNickName)
                    && StringUtils.equals(userInfoBean.getPhone(), editPhone))
            {
                finish();
                return;
            }
            // The screen stays open until onUpdateSuccess, and failures are reported by the
            // presenter.
            getPresenter().submitUserInfo(editNickName, editPhone);
        }
    }

    @Override
    public void onUpdateSuccess()
    {
        // Reached only after the model has already written the new values into LoginHelper.
        showShortToast(R.string.modify_success);
        finish();
    }
}
