/*
 * A search box with a clear icon. After inflating, ViewInjector binds the annotated fields and the
 * click handler. Each text change is debounced by 200 ms and handled on the main thread: the clear
 * icon is shown only while there is text, then the text goes to the consumer. Pressing the clear
 * icon empties the field, which runs the same path, hiding the icon and passing an empty string
 * on.
 */
package com.ixralix.javacode.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.lwkandroid.lib.core.annotation.ClickViews;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.log.KLog;
import com.lwkandroid.lib.core.net.bean.ApiException;
import com.lwkandroid.lib.core.net.observer.ApiObserver;
import com.lwkandroid.lib.core.rx.scheduler.RxSchedulers;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.ixralix.javacode.R;

import java.util.concurrent.TimeUnit;

/**
 * 包含搜索框输入与修改的自定义控件
 */

@NotProguard
public class SearchEditText extends FrameLayout
{
    @FindView(R.id.edInput)
    private EditText mEditText;
    @FindView(R.id.imgClear)
    private ImageView mImgClear;

    /**
     * Read at each emission, so it may be set after construction; the text it receives is not
     * trimmed.
     */
    private WingsConsumer<String> mTextChangedConsumer;

    /**
     * Both shorter constructors chain to the three-argument one, which does the setup.
     */
    public SearchEditText(Context context)
    {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI()
    {
        inflate(getContext(), R.layout.layout_search_edittext, this);
        // Must follow inflate, since the annotated views are looked up in the inflated layout.
        ViewInjector.inject(this, this);
        // Empty text is not filtered out here, so the consumer also hears when the box is cleared.
        RxTextView
                .textChanges(mEditText)
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.observeOnMain())
                .doOnNext(text ->
                {
                    mImgClear.setVisibility(StringUtils.isEmpty(String.valueOf(text)) ? INVISIBLE : VISIBLE);
                })
                .subscribe(new ApiObserver<CharSequence>()
                {
                    @Override
                    public void onApiException(ApiException error)
                    {
                        // Errors reported by the stream are only logged.
                        KLog.e(error.toString());
                    }

                    @Override
                    public void onSuccess(CharSequence content)
                    {
                        if (mTextChangedConsumer != null)
                        {
                            mTextChangedConsumer.accept(String.valueOf(content));
                        }
                    }
                });
    }

    /**
     * 获取输入框输入内容，已做trim()处理。
     */
    public String getInputText()
    {
        return mEditText.getText().toString().trim();
    }

    /**
     * 设置提示文字
     */
    public void setInputHint(@StringRes int hintStrId)
    {
        // The hint is set only if the field was bound by injection.
        if (mEditText != null)
        {
            mEditText.setHint(hintStrId);
        }
    }

    /**
     * Registered for the clear icon through the annotation, which passes the clicked view's id.
     */
    @ClickViews(values = R.id.imgClear)
    public void onClick(int id, View view)
    {
        if (id == R.id.imgClear)
        {
            mEditText.setText(null);
        }
    }

    /**
     * 输入框内容改变监听器
     */
    public void setInputTextChangedConsumer(WingsConsumer<String> consumer)
    {
        mTextChangedConsumer = consumer;
    }
}
