/*
 * Builds a PopupWindow around a FrameLayout filled from an IPopUiController layout and places it
 * relative to an anchor view. The constructor inflates the layout and installs the single platform
 * dismiss listener, which fans out to the controller and then to added listeners. Only after that
 * does it let the controller set up the content. showAtAnchorView measures the content itself,
 * turns the horizontal and vertical modes into screen coordinates from the anchor's position, and
 * shows the window there.
 */
package com.lwkandroid.lib.common.widgets.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 由IPopUiController提供内容的PopupWindow，可按锚点View的相对位置显示
 */
public class WingsPopupWindow extends PopupWindow
{
    /** 水平方向：0居中，1在锚点左侧，2在锚点右侧，3左边对齐，4右边对齐 */
    private static final int H_CENTER = 0, H_LEFT_OF = 1, H_RIGHT_OF = 2, H_ALIGN_LEFT = 3, H_ALIGN_RIGHT = 4;
    /** 竖直方向：0居中，1在锚点上方，2在锚点下方，3顶部对齐，4底部对齐 */
    private static final int V_CENTER = 0, V_ABOVE = 1, V_BELOW = 2, V_ALIGN_TOP = 3, V_ALIGN_BOTTOM = 4;

    /**
     * The FrameLayout handed to the PopupWindow constructor; the controller's layout is inflated
     * into it, and child lookups search it.
     */
    private final ViewGroup mContentView;
    /**
     * Extra dismiss callbacks, run after the controller's onDismiss in the order they were added.
     */
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public interface OnChildClickListener
    {
        void onChildClicked(int viewId, View view, ViewGroup contentView, WingsPopupWindow popupWindow);
    }

    WingsPopupWindow(Context context, IPopUiController controller, int width, int height, int animStyle,
                     boolean focusable, boolean outsideTouchable)
    {
        super(new FrameLayout(context), width, height, focusable);
        mContentView = (ViewGroup) getContentView();
        // A transparent background drawable lets the inflated layout draw its own background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(outsideTouchable);
        if (animStyle != 0)
        {
            setAnimationStyle(animStyle);
        }
        // Inflation comes before controller.onCreateView so the controller can find the layout's
        // children.
        LayoutInflater.from(context).inflate(controller.getLayoutId(), mContentView, true);
        // This is the window's only platform dismiss listener. Calling setOnDismissListener later
        // would replace it, and neither the controller nor the added listeners would be told;
        // addOnDismissListener is the way to add callbacks.
        super.setOnDismissListener(() ->
        {
            controller.onDismiss();
            // Iterating over a copy lets a listener add or remove listeners during dispatch
            // without a ConcurrentModificationException.
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners))
            {
                listener.onDismiss();
            }
        });
        controller.onCreateView(mContentView, this);
    }

    /**
     * 给内容里某个子View设置点击监听
     */
    public WingsPopupWindow setOnChildClickListener(@IdRes int viewId, OnChildClickListener listener)
    {
        // The content exists from construction, so binding happens at once. An id that is not in
        // the layout is ignored.
        View child = mContentView.findViewById(viewId);
        if (child != null)
        {
            child.setOnClickListener(v -> listener.onChildClicked(viewId, v, mContentView, this));
        }
        return this;
    }

    /**
     * 追加一个关闭时的回调
     */
    public WingsPopupWindow addOnDismissListener(OnDismissListener listener)
    {
        mDismissListeners.add(listener);
        return this;
    }

    public void showAtAnchorView(View anchor, int xGravity, int yGravity)
    {
        showAtAnchorView(anchor, xGravity, yGravity, 0, 0);
    }

    /**
     * 以锚点View为参照显示，位置由水平、竖直方向的常量决定，再加上偏移量
     */
    public void showAtAnchorView(View anchor, int xGravity, int yGravity, int xOff, int yOff)
    {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
        // This is the size given at construction or set since, and may be MATCH_PARENT or
        // WRAP_CONTENT rather than pixels.
        int height = getHeight();
        //铺满高度时只占锚点上方或下方的空间
        if (height == ViewGroup.LayoutParams.MATCH_PARENT && yGravity == V_ABOVE)
        {
            // Example: anchor top at y=600 and visible frame top at 50 give a 550 px popup that
            // ends at the anchor's top edge.
            height = location[1] - frame.top;
            setHeight(height);
        } else if (height == ViewGroup.LayoutParams.MATCH_PARENT && yGravity == V_BELOW)
        {
            // Example: frame bottom 1800, anchor top 600 and anchor height 100 give 1100 px, from
            // the anchor's bottom edge to the frame bottom.
            height = frame.bottom - location[1] - anchor.getHeight();
            setHeight(height);
        }
        // The window has not been laid out yet, so the content is measured here against the screen
        // size to get the w and h used for alignment.
        mContentView.measure(measureSpec(getWidth(), dm.widthPixels), measureSpec(height, dm.heightPixels));
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();

        // Positions start from the anchor's top-left on screen. Example: anchor x=100, anchor
        // width 200 and popup width 80 give 160 for centre, 20 for left-of, 300 for right-of and
        // 220 for align-right.
        int x = location[0];
        switch (xGravity)
        {
            case H_CENTER:
                x += (anchor.getWidth() - w) / 2;
                break;
            case H_LEFT_OF:
                x -= w;
                break;
            case H_RIGHT_OF:
                x += anchor.getWidth();
                break;
            case H_ALIGN_RIGHT:
                x += anchor.getWidth() - w;
                break;
            case H_ALIGN_LEFT:
            // Align-left, and any value not listed, keep the anchor's left edge.
            default:
                break;
        }
        // The vertical modes mirror the horizontal ones; above puts the popup's bottom on the
        // anchor's top, and below puts its top on the anchor's bottom.
        int y = location[1];
        switch (yGravity)
        {
            case V_CENTER:
                y += (anchor.getHeight() - h) / 2;
                break;
            case V_ABOVE:
                y -= h;
                break;
            case V_BELOW:
                y += anchor.getHeight();
                break;
            case V_ALIGN_BOTTOM:
                y += anchor.getHeight() - h;
                break;
            case V_ALIGN_TOP:
            default:
                break;
        }
        // START|TOP gravity makes x and y the window's top-left corner in screen coordinates; the
        // caller's offsets are added last.
        showAtLocation(anchor, Gravity.START | Gravity.TOP, x + xOff, y + yOff);
    }

    /**
     * A pixel size becomes an exact spec and MATCH_PARENT becomes exactly max. Anything else, such
     * as WRAP_CONTENT, lets the content grow up to max.
     */
    private static int measureSpec(int size, int max)
    {
        if (size >= 0)
        {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT)
        {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }
}
