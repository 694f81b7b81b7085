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
    protected int y0()
    {
        return R.layout.activity_feedback;
    }

    @Override
    protected void A0(Intent intent, boolean isNewIntent)
    {

    }

    @Override
    protected void D0(View rootView)
    {
        ViewInjector.c(this);
        actionBar.setTitleText(R.string.label_feedback);
    }

    @Override
    protected void C0(@Nullable Bundle savedInstanceState)
    {

    }

    @Override
    protected FeedbackPresenter v0()
    {
        return new FeedbackPresenter(this, new FeedbackModel());
    }

    @ClickViews(values = {R.id.tv_submit})
    @Override
    public void K(int id, View view)
    {
        if (id == R.id.tv_submit)
        {
            String content = contentEdit.getText().toString().trim();
            if (StringUtils.e(content))
            {
                G0(R.string.warning_feedback_empty);
                contentEdit.requestFocus();
                KeyboardUtils.i(contentEdit);
                return;
            }
            B0().submitFeedback(content);
        }
    }

    @Override
    public void onSubmitSuccess()
    {
        G0(R.string.feedback_success);
        finish();
    }
}
