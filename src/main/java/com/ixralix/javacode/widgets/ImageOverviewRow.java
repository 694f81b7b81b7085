/*
 * Shows a row of up to four image thumbnails from a list of URLs, plus a count label when the full
 * set holds more than four. setData resets every view to hidden, then shows and loads one slot per
 * URL in list order, and finally shows the label if the given total is above four.
 */
package com.ixralix.javacode.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lwkandroid.lib.common.widgets.view.RImageView;
import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.ixralix.javacode.R;

import java.util.List;

/**
 * 图片预览条自定义控件
 */
@NotProguard
public class ImageOverviewRow extends LinearLayout
{

    private RImageView mImageView01;
    private RImageView mImageView02;
    private RImageView mImageView03;
    private RImageView mImageView04;
    private RTextView mTvNumber;

    /**
     * Slots in display order, so URL i of the list goes to slot i.
     */
    private RImageView[] mImageViewArray;

    public ImageOverviewRow(Context context)
    {
        super(context);
        init();
    }

    public ImageOverviewRow(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        inflate(getContext(), R.layout.layout_image_overview_row, this);
        mImageView01 = findViewById(R.id.image01);
        mImageView02 = findViewById(R.id.image02);
        mImageView03 = findViewById(R.id.image03);
        mImageView04 = findViewById(R.id.image04);
        mTvNumber = findViewById(R.id.tvNumber);
        mImageViewArray = new RImageView[]
                {
                        mImageView01, mImageView02, mImageView03, mImageView04
                };
    }

    /**
     * Requests a 100 by 100 image and uses the same drawable while loading and when loading fails.
     */
    private void loadImage(ImageView imageView, String url)
    {
        ImageOptions options = ImageLoader.load(url);
        options.size(100, 100);
        options.placeholder(R.drawable.img_loading_placeholder_r);
        options.error(R.drawable.img_loading_placeholder_r);
        options.show(getContext(), imageView);
    }

    /**
     * 设置数据
     *
     * @param imgUrlList 图片url列表
     * @param allCount   全部数量，例如图片很多，但是仅取了前4条，此处应传入原始集合数量。
     */
    public void setData(List<String> imgUrlList, int allCount)
    {
        // Everything is hidden first so a reused row keeps no earlier images or label; INVISIBLE
        // keeps each slot's space in the row.
        mImageView01.setVisibility(INVISIBLE);
        mImageView02.setVisibility(INVISIBLE);
        mImageView03.setVisibility(INVISIBLE);
        mImageView04.setVisibility(INVISIBLE);
        mTvNumber.setVisibility(INVISIBLE);
        // With a null or empty list the label stays hidden too, whatever allCount is.
        if (imgUrlList == null || imgUrlList.size() == 0)
            return;

        //最多只显示四张图
        int size = Math.min(imgUrlList.size(), 4);
        //显示及加载图片
        for (int i = 0; i < size; i++)
        {
            mImageViewArray[i].setVisibility(VISIBLE);
            loadImage(mImageViewArray[i], imgUrlList.get(i));
        }
        //当图片过多时显示总数量
        if (allCount > 4)
        {
            mTvNumber.setVisibility(VISIBLE);
            mTvNumber.setText(ResourceUtils.getString(R.string.plus_number_placeholder, String.valueOf(allCount)));
        }
    }
}
