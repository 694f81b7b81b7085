/*
 * Login screen that reads an account and a password, checks that both are filled and that the
 * service agreement box is ticked, then passes the trimmed values to LoginPresenter. The presenter
 * calls back navigateToHome when login succeeds. The screen also opens the privacy policy and user
 * agreement pages in UserServiceActivity and shows a forget-password dialog. The view fields are
 * bound by ViewInjector in initView and stay null until that call runs.
 */
package com.ixralix.javacode.project.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.lwkandroid.lib.common.mvp.MvpBaseActivity;
import com.lwkandroid.lib.common.widgets.dialog.DialogBuilder;
import com.lwkandroid.lib.common.widgets.dialog.DialogUiControllerSimpleImpl;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;
import com.lwkandroid.lib.common.widgets.view.RCheckBox;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ActivityUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.R;
import com.ixralix.javacode.project.home.HomeActivity;
import com.ixralix.javacode.project.user.service.UserServiceActivity;

/**
 * Description：登录界面
 */
public class LoginActivity extends MvpBaseActivity<LoginPresenter>
        implements LoginContract.IView<LoginPresenter>
{

    @FindView(R.id.ed_login_account)
    private EditText edtAccount;

    @FindView(R.id.ed_login_password)
    private EditText edtPassword;

    @FindView(R.id.ck_service_agreement)
    private RCheckBox cbServiceAgreement;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_login;
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {
        // Finishes every other open activity, so no earlier screen is left underneath the login
        // screen.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    @Override
    protected void initView(View contentView)
    {
        // Fills the @FindView fields and connects the ids listed in @ClickViews to onViewClicked.
        ViewInjector.inject(this);
    }

    @Override
    protected LoginPresenter createPresenter()
    {
        return new LoginPresenter(this, new LoginModel());
    }

    /**
     * Handles clicks on the four views listed here. Login validation stops at the first failed
     * check and shows a single toast, so an empty account hides any password or agreement problem
     * behind it.
     */
    @ClickViews(values = {R.id.tv_privacy_policy, R.id.tv_user_agreement, R.id.btn_login_confirm,
                          R.id.tv_forget_password})
    @Override
    public void onViewClicked(int viewId, View view)
    {
        switch (viewId)
        {
            case R.id.tv_privacy_policy:
                UserServiceActivity.launch(this, "https://agreement-host" +
                                         ".example/privacyAgreement/",
                                       getString(R.string.privacy_policy_title));
                break;
            case R.id.tv_user_agreement:
                UserServiceActivity.launch(this, "https://agreement-host" +
                                         ".example/serviceAgreement/",
                                       getString(R.string.user_agreement_title));
                break;
            case R.id.btn_login_confirm:
                if (StringUtils.isEmpty(edtAccount.getText().toString()))
                {
                    showShortToast(R.string.please_input_account);
                    return;
                }
                if (StringUtils.isEmpty(edtPassword.getText().toString()))
                {
                    showShortToast(R.string.please_input_password);
                    return;
                }
                if (!cbServiceAgreement.isChecked())
                {
                    showShortToast(R.string.warning_login_after_accept_service_agreement);
                    return;
                }
                // Both values are trimmed before they are sent. Success arrives later, through
                // navigateToHome.
                getPresenter().login(edtAccount.getText().toString().trim(),
                           edtPassword.getText().toString().trim());
                break;
            case R.id.tv_forget_password:
                // The dialog uses its own layout and only reacts to its dismiss view, which closes
                // it with dismissAllowingStateLoss.
                DialogBuilder forgetPasswordDialog =
                        DialogBuilder.create(new DialogUiControllerSimpleImpl(R.layout
                                                                                 .dialog_forget_password));
                // The dialog is as wide as the screen and as tall as its content.
                forgetPasswordDialog.size(ViewGroup.LayoutParams.MATCH_PARENT,
                                       ViewGroup.LayoutParams.WRAP_CONTENT);
                WingsDialog dialog = forgetPasswordDialog.build();
                dialog.setOnChildClickListener(R.id.tv_dialog_dismiss,
                          (viewId1, view1, viewGroup, wingsDialog) ->
                                  wingsDialog.dismissAllowingStateLoss());
                dialog.show(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void navigateToHome()
    {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing here takes the login screen off the stack, so Back from the home screen does
        // not come back to it.
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back moves the whole task to the background instead of finishing this activity. The
        // false argument means Android moves the task only when this activity is the task's root.
        moveTaskToBack(false);
    }

    /**
     * This screen reads no intent extras.
     */
    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {

    }
}
