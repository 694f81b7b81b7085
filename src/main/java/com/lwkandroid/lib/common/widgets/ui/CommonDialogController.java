/*
 * Builds a standard body of title, message and two buttons entirely in code when WingsDialog asks
 * for the view. Setters store string and color resource ids, which onCreateView reads, so they
 * must be called before the dialog's view is created. The two buttons get ids generated per
 * instance. Callers fetch those ids with the getters and pass them to
 * WingsDialog.setOnChildClickListener to react to taps. A resource id of 0 means unset: the title
 * and message are skipped, buttons show no text, and colors fall back to a fixed default.
 */
package com.lwkandroid.lib.common.widgets.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lwkandroid.lib.common.widgets.dialog.DialogUiControllerSimpleImpl;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;

/**
 * 通用的标题、内容、取消、确定弹窗，界面在代码中创建；文字和颜色都传资源id
 */
public class CommonDialogController extends DialogUiControllerSimpleImpl
{
    private static final int DIVIDER_COLOR = 0xFFE0E0E0;
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    /**
     * Generated once per controller, so each instance has its own ids, distinct from other
     * generated ids in the process.
     */
    private final int mPositiveId = View.generateViewId();
    private final int mNegativeId = View.generateViewId();
    private int mTitleRes, mTitleColorRes;
    private int mContentRes, mContentColorRes;
    private int mPositiveRes, mPositiveColorRes;
    private int mNegativeRes, mNegativeColorRes;

    /**
     * 取消按钮的View id
     */
    public int getNegativeButtonId()
    {
        return mNegativeId;
    }

    /**
     * 确定按钮的View id
     */
    public int getPositiveButtonId()
    {
        return mPositiveId;
    }

    public void setContent(@StringRes int contentRes)
    {
        mContentRes = contentRes;
    }

    public void setContentColor(@ColorRes int colorRes)
    {
        mContentColorRes = colorRes;
    }

    public void setNegativeText(@StringRes int negativeRes)
    {
        mNegativeRes = negativeRes;
    }

    public void setNegativeTextColor(@ColorRes int colorRes)
    {
        mNegativeColorRes = colorRes;
    }

    public void setPositiveText(@StringRes int positiveRes)
    {
        mPositiveRes = positiveRes;
    }

    public void setPositiveTextColor(@ColorRes int colorRes)
    {
        mPositiveColorRes = colorRes;
    }

    public void setTitle(@StringRes int titleRes)
    {
        mTitleRes = titleRes;
    }

    public void setTitleColor(@ColorRes int colorRes)
    {
        mTitleColorRes = colorRes;
    }

    public CommonDialogController()
    {
        // 0 is passed to the superclass; the view tree is built in code in onCreateView instead.
        super(0);
    }

    @Override
    public void onCreateView(ViewGroup contentView, WingsDialog dialog)
    {
        Context context = contentView.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Keeps the dialog from shrinking to the width of its text; 280 dp at density 3 is 840 px.
        root.setMinimumWidth(dp(context, 280));

        // Title and message are added only when a string resource was set, while the divider and
        // the button row are always added.
        if (mTitleRes != 0)
        {
            TextView title = text(context, mTitleRes, mTitleColorRes, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), 0);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mContentRes != 0)
        {
            TextView content = text(context, mContentRes, mContentColorRes, 15);
            content.setPadding(dp(context, 20), dp(context, 16), dp(context, 20), dp(context, 4));
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        View line = new View(context);
        line.setBackgroundColor(DIVIDER_COLOR);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // A 1 px divider sits 16 dp below the text and separates it from the buttons.
        lineParams.topMargin = dp(context, 16);
        root.addView(line, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        TextView negative = text(context, mNegativeRes, mNegativeColorRes, 16);
        negative.setId(mNegativeId);
        // Both buttons have zero width and weight 1, so they split the row evenly around the 1 px
        // divider.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View buttonLine = new View(context);
        buttonLine.setBackgroundColor(DIVIDER_COLOR);
        buttons.addView(buttonLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView positive = text(context, mPositiveRes, mPositiveColorRes, 16);
        positive.setId(mPositiveId);
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The body is added to the dialog's FrameLayout rather than returned. WingsDialog binds
        // child click listeners after this method returns, so the generated ids can be found by
        // then.
        contentView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, int textRes, int colorRes, int sp)
    {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // A color resource of 0 falls back to DEFAULT_TEXT_COLOR; any other value is resolved
        // through ContextCompat.
        view.setTextColor(colorRes != 0 ? ContextCompat.getColor(context, colorRes) : DEFAULT_TEXT_COLOR);
        if (textRes != 0)
        {
            // A text resource of 0 leaves the view empty but still added, which is how a button
            // without text appears.
            view.setText(textRes);
        }
        return view;
    }

    private static int dp(Context context, int dp)
    {
        // Multiplies by the screen density and rounds; for example, 20 dp at density 2.75 is 55
        // px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

}
