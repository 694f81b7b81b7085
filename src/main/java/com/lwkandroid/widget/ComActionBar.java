/*
 * Builds a title bar entirely in code from three TextViews layered in a FrameLayout: a full-width
 * centered title, with the left and right items overlaid at the edges. Styled attributes supply
 * the shared text color, the title, and each side item's text and icon; a side item with neither
 * stays hidden. A left click goes to a registered listener, or else finishes the hosting Activity.
 * The right item does nothing until a listener is set.
 */
package com.lwkandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixralix.javacode.R;

/**
 * 标题栏：居中标题，左侧返回项（默认关闭所在Activity），右侧项01；子View在代码中创建
 */
public class ComActionBar extends FrameLayout
{
    private final TextView mTvTitle;
    private final TextView mTvLeft;
    private final TextView mTvRight01;
    private OnItemClickListener mLeftListener;
    private OnItemClickListener mRightListener01;

    public interface OnItemClickListener
    {
        void onActionBarItemClicked(int viewId, TextView itemView, ComActionBar actionBar);
    }

    public ComActionBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lwk_ComActionBar);
        // Opaque default color used when lwk_text_color is not set.
        int textColor = ta.getColor(R.styleable.lwk_ComActionBar_lwk_text_color, 0xFF212121);
        // The bar is at least 48dp tall, and each item fills its height.
        setMinimumHeight(dp(48));

        // The title is added first, so the side items added later draw on top of it and take
        // touches where they overlap.
        mTvTitle = createItem(textColor, Gravity.CENTER);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // 64dp on each side keeps the ellipsized title clear of side items no wider than that.
        mTvTitle.setPadding(dp(64), 0, dp(64), 0);
        mTvTitle.setText(ta.getText(R.styleable.lwk_ComActionBar_lwk_title));

        mTvLeft = createItem(textColor, Gravity.START | Gravity.CENTER_VERTICAL);
        setItemContent(mTvLeft, ta.getText(R.styleable.lwk_ComActionBar_lwk_left_text),
                ta.getResourceId(R.styleable.lwk_ComActionBar_lwk_left_icon, 0));
        mTvLeft.setOnClickListener(v ->
        {
            if (mLeftListener != null)
            {
                // v.getId() is the id generated in createItem, so listeners shared between items
                // can tell them apart.
                mLeftListener.onActionBarItemClicked(v.getId(), mTvLeft, this);
            } else
            {
                // A bar inflated with a context that does not wrap an Activity finishes nothing.
                Activity activity = findActivity(getContext());
                if (activity != null)
                {
                    activity.finish();
                }
            }
        });

        mTvRight01 = createItem(textColor, Gravity.END | Gravity.CENTER_VERTICAL);
        setItemContent(mTvRight01, ta.getText(R.styleable.lwk_ComActionBar_lwk_right_text01),
                ta.getResourceId(R.styleable.lwk_ComActionBar_lwk_right_icon01, 0));
        mTvRight01.setOnClickListener(v ->
        {
            if (mRightListener01 != null)
            {
                mRightListener01.onActionBarItemClicked(v.getId(), mTvRight01, this);
            }
        });
        // Recycled only after every attribute is read; the TypedArray must not be used after this.
        ta.recycle();
    }

    private TextView createItem(int textColor, int layoutGravity)
    {
        TextView item = new TextView(getContext());
        // Generated ids are unique in the process, so callback ids never clash with XML ids.
        item.setId(View.generateViewId());
        item.setGravity(Gravity.CENTER);
        item.setTextColor(textColor);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Only the side items get horizontal padding and icon spacing.
        if (layoutGravity != Gravity.CENTER)
        {
            item.setPadding(dp(14), 0, dp(14), 0);
            item.setCompoundDrawablePadding(dp(4));
        }
        // Center gravity marks the title, which fills the width; side items wrap their content.
        addView(item, new LayoutParams(layoutGravity == Gravity.CENTER ? LayoutParams.MATCH_PARENT
                : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, layoutGravity));
        return item;
    }

    /**
     * 左右项显示文字和图标，两者都没有时隐藏
     */
    private void setItemContent(TextView item, CharSequence text, int iconRes)
    {
        item.setText(text);
        // 0 stands for no icon, from an unset attribute or a caller.
        Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(getContext(), iconRes) : null;
        // Relative placement puts the icon at the start edge, which is the right edge in
        // right-to-left layouts.
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        // A hidden item takes no space and gets no clicks until text or an icon is set again.
        item.setVisibility(TextUtils.isEmpty(text) && icon == null ? GONE : VISIBLE);
    }

    private static Activity findActivity(Context context)
    {
        // Unwraps nested wrapper contexts, such as themed wrappers, until it reaches an Activity.
        // It stops with null at a base context that is not a wrapper.
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int dp)
    {
        // 48dp at density 2.75 gives 132px after rounding.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setTitleText(CharSequence title)
    {
        mTvTitle.setText(title);
    }

    public void setTitleText(@StringRes int titleRes)
    {
        mTvTitle.setText(titleRes);
    }

    /**
     * 替换左侧项默认的关闭Activity行为
     */
    public void setLeftOnItemClickListener(OnItemClickListener listener)
    {
        mLeftListener = listener;
    }

    public void setRightOnItemClickListener01(OnItemClickListener listener)
    {
        mRightListener01 = listener;
    }

    /**
     * 设置右侧项01的图标并显示该项
     */
    public void setRightIconDrawable01(@DrawableRes int iconRes)
    {
        // Keeps the current text, so the item shows even with no text; passing 0 removes the icon
        // and hides an item that has no text.
        setItemContent(mTvRight01, mTvRight01.getText(), iconRes);
    }

    public TextView getTvRight01()
    {
        return mTvRight01;
    }
}
