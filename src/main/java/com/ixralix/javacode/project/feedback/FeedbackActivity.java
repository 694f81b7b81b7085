/*
 * Feedback screen that reads the typed text and refuses blank input with a toast and the keyboard.
 * Any other text goes to FeedbackPresenter, which calls back onSubmitSuccess so the screen can
 * thank the user and close.
 */
package com.ixralix.javacode.project.feedback;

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
import com.lwkandroid.widget.ComActionBar;
import com.ixralix.javacode.R;

/**
 * 意见反馈：填写内容后提交到后台
 */
public class FeedbackActivity extends MvpBaseActivity<FeedbackPresenter> implements FeedbackContract.IView<FeedbackPresenter>
{
    @FindView(R.id.actionBar)
    private ComActionBar actionBar;
    @FindView(R.id.ed_feedback_content)
    private EditText contentEdit;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_feedback;
    }

    @Override
    protected void readIntentExtras(Intent intent, boolean isNewIntent)
    {

    }

    @Override
    protected void initView(View rootView)
    {
        // Must run before actionBar or contentEdit are used: the @FindView fields are assigned
        // only by this call and stay null before it.
        ViewInjector.inject(this);
        actionBar.setTitleText(R.string.label_feedback);
    }

    @Override
    protected void bindData(@Nullable Bundle savedInstanceState)
    {

    }

    @Override
    protected FeedbackPresenter createPresenter()
    {
        return new FeedbackPresenter(this, new FeedbackModel());
    }

    @ClickViews(values = {R.id.tv_submit})
    @Override
    public void onViewClicked(int id, View view)
    {
        if (id == R.id.tv_submit)
        {
            // Trimmed, so text of spaces only counts as empty and is never sent.
            String content = contentEdit.getText().toString().trim();
            if (StringUtils.isEmpty(content))
            {
                showShortToast(R.string.warning_feedback_empty);
                // Focus and the soft keyboard go back to the field so the user can type at once;
                // no request is made.
                contentEdit.requestFocus();
                KeyboardUtils.showSoftInput(contentEdit);
                return;
            }
            getPresenter().submitFeedback(content);
        }
    }

    @Override
    public void onSubmitSuccess()
    {
        showShortToast(R.string.feedback_success);
        // Closes the screen only after the server accepted the feedback; on failure the presenter
        // toasts and the text stays for another try.
        finish();
    }
}
