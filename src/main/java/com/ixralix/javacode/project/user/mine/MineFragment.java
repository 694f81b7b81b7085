/*
 * Profile tab that shows the signed-in user's nickname, role icon and phone. It offers entries to
 * edit the profile, change the password, open the agreement and privacy pages, send feedback and
 * log out. Initial values are read from LoginHelper in initView, and a registered observer
 * refreshes the nickname and phone whenever the cached user info changes, for example after the
 * edit screen saves. Logout first asks for confirmation in a dialog, then the presenter signs out
 * and calls onLogout, which opens the login screen. The observer is removed again in onDestroy.
 */
package com.ixralix.javacode.project.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lwkandroid.lib.common.mvp.MvpBaseFragment;
import com.lwkandroid.lib.common.widgets.dialog.DialogBuilder;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;
import com.lwkandroid.lib.common.widgets.ui.CommonDialogController;
import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.widget.ComActionBar;
import com.ixralix.javacode.R;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.constants.UserRole;
import com.ixralix.javacode.project.feedback.FeedbackActivity;
import com.ixralix.javacode.project.login.LoginActivity;
import com.ixralix.javacode.project.login.LoginHelper;
import com.ixralix.javacode.project.user.info.ModifyUserInfoActivity;
import com.ixralix.javacode.project.user.pwd.ModifyPasswordActivity;
import com.ixralix.javacode.project.user.service.UserServiceActivity;

public class MineFragment extends MvpBaseFragment<MinePresenter> implements MineContract.IView<MinePresenter>
{
    @FindView(R.id.tv_nickname)
    private RTextView nicknameView;

    @FindView(R.id.tv_phone)
    private TextView phoneView;

    @FindView(R.id.actionBar)
    private ComActionBar actionBar;

    public static MineFragment newInstance()
    {
        return new MineFragment();
    }

    @Override
    protected void onRestoreData(Bundle args, Bundle savedInstanceState)
    {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState)
    {
        // Only the nickname and phone are refreshed here, and the role icon keeps what initView
        // set. A null value is skipped, so the last shown text stays.
        LoginHelper.getInstance().observeUserInfo(this, userInfoBean -> {
            if (userInfoBean != null)
            {
                nicknameView.setText(userInfoBean.getUserName());
                phoneView.setText(userInfoBean.getPhone());
            }
        });
    }

    @Override
    protected void initView(View v)
    {
        // Must come before the field accesses below, which would otherwise reach null views.
        ViewInjector.inject(this);
        UserInfoBean userInfo = LoginHelper.getInstance().getUserInfo();
        nicknameView.setText(userInfo.getUserName());
        // UserRole maps the role integer to a drawable resource, which is drawn to the left of the
        // nickname.
        nicknameView.getHelper().setLeftIcon(ResourceUtils.getDrawable(UserRole.getRoleIcon(userInfo.getRoleIntValue())));
        phoneView.setText(userInfo.getPhone());

        // The action bar's first right-hand item opens the profile edit screen.
        actionBar.setRightOnItemClickListener01((position, view, mView) -> startActivity(new Intent(getActivity(), ModifyUserInfoActivity.class)));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter()
    {
        return new MinePresenter(this, new MineModel());
    }

    @ClickViews(values = {R.id.btn_modify_password,
            R.id.btn_user_agreement,
            R.id.btn_privacy_policy,
            R.id.btn_feedback,
            R.id.btn_logout})
    @Override
    public void onViewClick(int id, View view)
    {
        // Each id handled here must also appear in the ClickViews list above, or its click never
        // arrives.
        switch (id)
        {
            case R.id.btn_modify_password:
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
            case R.id.btn_user_agreement:
                // The agreement and privacy entries reuse one screen and differ only in the
                // address and title passed to it.
                UserServiceActivity.launch(getActivity(), "https://app.example/serviceAgreement/", getString(R.string.user_agreement_title));
                break;
            case R.id.btn_privacy_policy:
                UserServiceActivity.launch(getActivity(), "https://app.example/privacyAgreement/", getString(R.string.privacy_policy_title));
                break;
            case R.id.btn_logout:
                // A new confirmation dialog is built on each tap, with all of its texts and colors
                // taken from resources.
                CommonDialogController dialogController = new CommonDialogController();
                dialogController.setTitle(R.string.logout);
                dialogController.setTitleColor(R.color.text_black_normal);
                dialogController.setContent(R.string.warning_logout);
                dialogController.setContentColor(R.color.text_gray_normal);
                dialogController.setPositiveText(R.string.confirm);
                dialogController.setPositiveTextColor(R.color.text_gray_normal);
                dialogController.setNegativeText(R.string.cancel);
                dialogController.setNegativeTextColor(R.color.text_gray_normal);
                DialogBuilder dialogBuilder = DialogBuilder.create(dialogController);
                dialogBuilder.size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WingsDialog dialog = dialogBuilder.build();
                // The dialog is dismissed before the presenter starts the logout request.
                dialog.setOnChildClickListener(dialogController.getPositiveButtonId(), (viewId, itemView, parent, wingsDialog) -> {
                    wingsDialog.dismissAllowingStateLoss();
                    getPresenter().logout();
                });
                // Cancel only closes the dialog.
                dialog.setOnChildClickListener(dialogController.getNegativeButtonId(), (viewId, itemView, parent, wingsDialog) -> wingsDialog.dismissAllowingStateLoss());
                dialog.show(getActivity());
                break;
            case R.id.btn_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
        }
    }

    @Override
    public void onLogout()
    {
        // The whole hosting activity is finished, not just this fragment, so going back from the
        // login screen does not return to this tab.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void onDestroy()
    {
        // Removes the observer registered in onInitData before the base teardown runs.
        LoginHelper.getInstance().removeUserInfoObserver(this);
        super.onDestroy();
    }
}
