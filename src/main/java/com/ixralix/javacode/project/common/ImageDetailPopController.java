/*
 * Content controller for a WingsPopupWindow that shows one image at screen size in a PhotoView,
 * under an action bar titled "1/1". getLayoutId supplies the layout, and onCreateView receives the
 * inflated content view and wires it up. The action bar's left item closes the popup. When
 * showDelete is true, a right delete icon also closes it and then notifies the onDeleted consumer.
 */
package com.ixralix.javacode.project.common;

import android.view.ViewGroup;

import com.lwkandroid.imagepicker.widget.photoview.PhotoView;
import com.lwkandroid.lib.common.widgets.pop.IPopUiController;
import com.lwkandroid.lib.common.widgets.pop.WingsPopupWindow;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.utils.common.ScreenUtils;
import com.lwkandroid.widget.ComActionBar;
import com.ixralix.javacode.R;

/**
 * 大图预览浮层
 */
@NotProguard
public class ImageDetailPopController implements IPopUiController {
    /**
     * Filled by ViewInjector.inject in onCreateView, so it is null until then and must not be used
     * earlier.
     */
    @FindView(R.id.actionBar)
    private ComActionBar mActionBar;

    private String mImageUrl;
    private boolean mShowDelete;
    /**
     * May be null; onCreateView checks it before calling it.
     */
    private WingsConsumer<Void> mOnDeletedConsumer;

    public ImageDetailPopController(String imageUrl, boolean showDelete,
            WingsConsumer<Void> onDeleted) {
        mImageUrl = imageUrl;
        mShowDelete = showDelete;
        mOnDeletedConsumer = onDeleted;
    }

    @Override
    public void onCreateView(ViewGroup contentView, final WingsPopupWindow wingsPopupWindow) {
        //初始化注解
        ViewInjector.inject(this, contentView);

        mActionBar.setTitleText("1/1");
        mActionBar.setLeftOnItemClickListener((position, leftText, leftIconRes) -> wingsPopupWindow.dismiss());
        //提供删除的选项
        if (mShowDelete) {
            mActionBar.setRightIconDrawable01(R.drawable.ic_action_delete);
            // Dismisses first and then notifies; it passes null because the consumer's type is
            // Void and carries no value.
            mActionBar.setRightOnItemClickListener01((position, rightText01, rightIconRes01) -> {
                wingsPopupWindow.dismiss();
                if(mOnDeletedConsumer != null){
                    mOnDeletedConsumer.accept(null);
                }
            });
        }

        PhotoView photoView = contentView.findViewById(R.id.photoView);
        // Loads the image at the screen's width and height, showing the small placeholder both
        // while loading and on failure.
        ImageLoader.load(mImageUrl)
                .placeholder(R.drawable.img_loading_placeholder_s)
                .error(R.drawable.img_loading_placeholder_s)
                .size(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                .show(contentView.getContext(), photoView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_image_detail;
    }

    @Override
    public void onDismiss() {

    }
}
