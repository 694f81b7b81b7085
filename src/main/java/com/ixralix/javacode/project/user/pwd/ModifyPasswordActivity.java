/*
 * Collects the current, new and confirmation passwords from three input fields, checks them on the
 * device, and passes the old and new values to a ModifyPasswordPresenter built with a fresh
 * ModifyPasswordModel. Only a tap on the save view starts this path. When the presenter reports
 * success through onModifySuccess, the screen shows a toast and closes itself.
 */
package com.ixralix.javacode.project.user.pwd;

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

/**
 * Desc : 修改密码界面
 */
public class ModifyPasswordActivity extends MvpBaseActivity<ModifyPasswordPresenter> implements
        ModifyPasswordContract.IView<ModifyPasswordPresenter> {

    @FindView(R.id.ed_old_password)
    private EditText oldPasswordInput;

    @FindView(R.id.ed_new_password)
    private EditText newPasswordInput;

    @FindView(R.id.ed_confirm_password)
    private EditText confirmPasswordInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View rootView) {
        // Populates the three @FindView input fields that onViewClicked reads.
        ViewInjector.inject(this);
    }

    @Override
    protected ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter(this, new ModifyPasswordModel());
    }

    @Override
    @ClickViews(values = {R.id.tv_save})
    public void onViewClicked(int viewId, View v) {
        // The checks run in a fixed order and stop at the first failure, and each failure shows
        // one toast. For the three emptiness checks, the failing field also gets focus and the
        // soft keyboard, so the user lands on the missing input.
        if (viewId == R.id.tv_save) {
            String oldInput = oldPasswordInput.getText().toString();
            String newInput = newPasswordInput.getText().toString();
            String confirmInput = confirmPasswordInput.getText().toString();
            if (StringUtils.isEmpty(oldInput)) {
                showShortToast(R.string.warning_old_password_empty);
                oldPasswordInput.requestFocus();
                KeyboardUtils.showSoftInput(oldPasswordInput);
                return;
            }
            if (StringUtils.isEmpty(newInput)) {
                showShortToast(R.string.warning_new_password_empty);
                newPasswordInput.requestFocus();
                KeyboardUtils.showSoftInput(newPasswordInput);
                return;
            }

            if (StringUtils.isEmpty(confirmInput)) {
                showShortToast(R.string.warning_confirm_password_empty);
                confirmPasswordInput.requestFocus();
                KeyboardUtils.showSoftInput(confirmPasswordInput);
                return;
            }

            // This check runs only when all three fields are non-empty. For example, a new value
            // of "abc1" with a confirmation of "abc2" shows the mismatch toast, sends nothing and
            // leaves focus where it is.
            if (!StringUtils.equals(newInput, confirmInput)) {
                showShortToast(R.string.warning_password_not_same);
                return;
            }

            // Only the old and new values are passed on; the confirmation value is used only by
            // the equality check above.
            getPresenter().modifyPassword(oldInput, newInput);
        }
    }

    @Override
    public void onModifySuccess() {
        showShortToast(R.string.modify_success);
        finish();
    }
}
