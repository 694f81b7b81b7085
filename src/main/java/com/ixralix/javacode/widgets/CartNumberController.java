/*
 * A quantity picker for cart items: a minus button, an editable number field and a plus button,
 * plus a dialog for typing the number. Plus and minus clicks, text typed into the field and the
 * dialog's confirm button all end in setCurrentNumber. It stores and shows the value, reports
 * in-range values to the listener, and for out-of-range values shows a toast and calls itself
 * again with the nearest limit. The two limits and the current number are written to and read back
 * from the saved view state.
 */
package com.ixralix.javacode.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.lwkandroid.lib.common.widgets.dialog.DialogBuilder;
import com.lwkandroid.lib.common.widgets.dialog.IDialogUiController;
import com.lwkandroid.lib.common.widgets.dialog.WingsDialog;
import com.lwkandroid.lib.common.widgets.view.RTextView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.app.ActivityLifecycleHelper;
import com.lwkandroid.lib.core.callback.WingsConsumer;
import com.lwkandroid.lib.core.rx.scheduler.RxSchedulers;
import com.lwkandroid.lib.core.utils.common.KeyboardUtils;
import com.lwkandroid.lib.core.utils.common.ResourceUtils;
import com.lwkandroid.lib.core.utils.common.StringUtils;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.R;

import java.math.BigInteger;
import java.util.concurrent.TimeUnit;

/**
 * 购物车商品数量选择控件
 */
@NotProguard
public class CartNumberController extends LinearLayout
{
    private RTextView mTvPlus;
    private RTextView mTvMinusSign;
    private EditText mEdNumber;

    /**
     * Inclusive bounds for the number; changing them later does not re-clamp a number already
     * shown.
     */
    private int mAllowMinNumber = 0;
    private int mAllowMaxNumber = 9999;
    /**
     * Starts at 0, matching the text that init writes into the field.
     */
    private int mCurrentNumber = 0;
    /**
     * Typed numbers too long for an int are taken as this, which is above any maximum.
     */
    private static final BigInteger MAX_INT = BigInteger.valueOf(Integer.MAX_VALUE);

    /**
     * Optional; read at each change, so it may be set at any time after construction.
     */
    private WingsConsumer<Integer> mNumberChangedConsumer;

    public CartNumberController(Context context)
    {
        super(context);
        init();
    }

    public CartNumberController(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this view, then wires the field and both buttons; the field's text
     * stream is what turns typing into numbers.
     */
    private void init()
    {
        inflate(getContext(), R.layout.layout_cart_number_controller, this);
        mTvPlus = findViewById(R.id.tv_plus);
        mTvMinusSign = findViewById(R.id.tv_minus_sign);
        mEdNumber = findViewById(R.id.ed_number);
        // With long-press and selection off, the field offers no copy and paste menu, so text
        // arrives only by typing.
        mEdNumber.setLongClickable(false);
        mEdNumber.setTextIsSelectable(false);
        mEdNumber.setText(String.valueOf(mCurrentNumber));
        // Tapping the number opens the input dialog instead of only editing in place.
        mEdNumber.setOnClickListener(mNumberClickListener);
        // Waits 200 ms after the last keystroke and drops empty text, so clearing the field leaves
        // the stored number as it was. Because setCurrentNumber writes the field, its own text
        // also comes back here; the equality check there ends that round.
        RxTextView.textChanges(mEdNumber)
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .filter(text -> StringUtils.isNotEmpty(String.valueOf(text)))
                .compose(RxSchedulers.observeOnMain())
                .subscribe(text ->
                {
                    // Text that does not fit an int, such as eleven digits, counts as above the
                    // maximum. The cursor goes to the end of the text now shown, which is shorter
                    // when the number was clamped or had leading zeros.
                    setCurrentNumber(new BigInteger(String.valueOf(text)).min(MAX_INT).intValue());
                    mEdNumber.setSelection(mEdNumber.length());
                });
        mTvPlus.setOnClickListener(mPlusClickListener);
        mTvMinusSign.setOnClickListener(mReduceClickListener);
    }

    public int getAllowMaxNumber()
    {
        return mAllowMaxNumber;
    }

    public int getAllowMinNumber()
    {
        return mAllowMinNumber;
    }

    public int getCurrentNumber()
    {
        return mCurrentNumber;
    }

    /**
     * The consumer gets the new number after it is stored and shown, and only when it lies within
     * the limits.
     */
    public void setOnNumberChangedConsumer(WingsConsumer<Integer> numberChangedConsumer)
    {
        mNumberChangedConsumer = numberChangedConsumer;
    }

    /**
     * Limits are restored before the number, so clamping uses the restored limits; a restored
     * number that differs from the current one is reported to the listener.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof CustomSavedState)
        {
            CustomSavedState myState = (CustomSavedState) state;
            super.onRestoreInstanceState(myState.getSuperState());
            setAllowMinNumber(myState.minNumber);
            setAllowMaxNumber(myState.maxNumber);
            setCurrentNumber(myState.currentNumber);
        } else
        {
            super.onRestoreInstanceState(state);
        }
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState()
    {
        // The three ints go into the parcel in the order min, max, current, which CustomSavedState
        // reads back in the same order.
        CustomSavedState savedState = new CustomSavedState(super.onSaveInstanceState());
        savedState.minNumber = getAllowMinNumber();
        savedState.maxNumber = getAllowMaxNumber();
        savedState.currentNumber = getCurrentNumber();
        return savedState;
    }

    public void setAllowMaxNumber(int allowMaxNumber)
    {
        mAllowMaxNumber = allowMaxNumber;
    }

    public void setAllowMinNumber(int allowMinNumber)
    {
        mAllowMinNumber = allowMinNumber;
    }

    /**
     * Example with max 9999 and current 9999: plus passes 10000, which is stored and shown but not
     * reported, then a toast and a call with 9999 stores, shows and reports 9999. The field's two
     * texts are set back to back, so the debounced stream delivers only "9999", which equals the
     * stored value and is ignored. Keep min no greater than max, since clamping to one limit is
     * checked again against the other.
     */
    public void setCurrentNumber(int currentNumber)
    {
        // Same value returns at once with no text update, report or toast; this also stops the
        // field's own text echo from looping.
        if (currentNumber == mCurrentNumber)
            return;

        this.mCurrentNumber = currentNumber;
        mEdNumber.setText(String.valueOf(mCurrentNumber));

        // The listener hears only values within the limits. An out-of-range value is not reported;
        // the clamped value set below is.
        if (mNumberChangedConsumer != null && currentNumber >= mAllowMinNumber && currentNumber <= mAllowMaxNumber)
            mNumberChangedConsumer.accept(mCurrentNumber);

        // Both checks use the argument, not the stored field, so only the branch for the side that
        // was crossed runs.
        if (currentNumber < mAllowMinNumber)
        {
            ToastUtils.showShort(ResourceUtils.getString(
                    R.string.warning_min_number_limit_placeholder, mAllowMinNumber));
            setCurrentNumber(mAllowMinNumber);
        }

        if (currentNumber > mAllowMaxNumber)
        {
            ToastUtils.showShort(ResourceUtils.getString(
                    R.string.warning_max_number_limit_placeholder, mAllowMaxNumber));
            setCurrentNumber(mAllowMaxNumber);
        }
    }

    /**
     * Focus is cleared and the keyboard hidden first, so a half-typed value is not left being
     * edited while the button sets the number.
     */
    private final OnClickListener mPlusClickListener = v ->
    {
        mEdNumber.clearFocus();
        KeyboardUtils.hideSoftInput(mEdNumber);
        // At the default maximum 9999, plus shows a toast and sets the number back to 9999, which
        // is reported.
        setCurrentNumber(mCurrentNumber + 1);
    };

    private final OnClickListener mReduceClickListener = v ->
    {
        mEdNumber.clearFocus();
        KeyboardUtils.hideSoftInput(mEdNumber);
        // At the default minimum 0, minus shows a toast and sets the number back to 0, which is
        // reported.
        setCurrentNumber(mCurrentNumber - 1);
    };


    /**
     * The dialog starts with the current number; the widget changes only when the positive button
     * is pressed, and the negative button just closes it.
     */
    private final OnClickListener mNumberClickListener = v ->
    {
        NumberInputDialogController dialogController =
                new NumberInputDialogController(mCurrentNumber);
        // The dialog is shown on the top activity, which must be a FragmentActivity for the cast
        // to succeed.
        DialogBuilder.create(dialogController)
                .build()
                .setOnChildClickListener(R.id.tv_dialog_negative, (viewId, view, contentView, dialog) -> dialog.dismissAllowingStateLoss())
                .setOnChildClickListener(R.id.tv_dialog_positive, (viewId, view, contentView, dialog) ->
                {
                    String numStr = dialogController.getInputContent();
                    // An empty entry passes the stored number back, which the equality check turns
                    // into no change.
                    if (StringUtils.isEmpty(numStr))
                    {
                        setCurrentNumber(mCurrentNumber);
                    } else
                    {
                        // A value above 2147483647 counts as above the maximum.
                        int num = new BigInteger(numStr).min(MAX_INT).intValue();
                        setCurrentNumber(num);
                    }
                    dialog.dismissAllowingStateLoss();
                })
                .show((FragmentActivity) ActivityLifecycleHelper.getInstance().getTopActivity());
    };

    /**
     * Supplies the dialog layout and holds its input field; the number is copied in at creation
     * and never written back here.
     */
    @NotProguard
    private static class NumberInputDialogController implements IDialogUiController
    {
        private EditText mEditText;
        private int mCurrentNumber;

        public NumberInputDialogController(int currentNumber)
        {
            mCurrentNumber = currentNumber;
        }

        /**
         * Valid only after onCreateView has bound the field; the text is trimmed before it is
         * parsed.
         */
        public String getInputContent()
        {
            return mEditText.getText().toString().trim();
        }

        @Override
        public int getLayoutId()
        {
            return R.layout.dialog_cart_number_controller;
        }

        @Override
        public void onCreateView(ViewGroup viewGroup, WingsDialog wingsDialog)
        {
            mEditText = viewGroup.findViewById(R.id.ed_dialog_content);
            mEditText.setLongClickable(false);
            mEditText.setTextIsSelectable(false);
            mEditText.setText(String.valueOf(mCurrentNumber));
        }

        /**
         * The remaining callbacks are required by the interface and do nothing here.
         */
        @Override
        public void onCancel(DialogInterface dialogInterface)
        {

        }

        @Override
        public void onDismiss(DialogInterface dialogInterface)
        {

        }

        @Override
        public void onShow(DialogInterface dialogInterface)
        {

        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event)
        {
        }
    }

    /**
     * Carries the two limits and the current number alongside the superclass state across save and
     * restore.
     */
    private static class CustomSavedState extends BaseSavedState
    {
        private int minNumber;
        private int maxNumber;
        private int currentNumber;

        public CustomSavedState(Parcelable superState)
        {
            super(superState);
        }

        private CustomSavedState(Parcel in)
        {
            super(in);
            minNumber = in.readInt();
            maxNumber = in.readInt();
            currentNumber = in.readInt();
        }

        /**
         * Writes after the superclass state in the same order the parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(minNumber);
            dest.writeInt(maxNumber);
            dest.writeInt(currentNumber);
        }

        /**
         * Used by the platform to rebuild the saved state from a parcel.
         */
        public static final Creator<CustomSavedState> CREATOR = new Creator<CustomSavedState>()
        {
            @Override
            public CustomSavedState createFromParcel(Parcel source)
            {
                return new CustomSavedState(source);
            }

            @Override
            public CustomSavedState[] newArray(int size)
            {
                return new CustomSavedState[size];
            }
        };
    }
}
