/*
 * Stand-in for the date picker com.bigkoo.pickerview (Android-PickerView), which no registry
 * serves. Its members carry the short names the caller uses: a build, b setBgColor,
 * c setCancelColor, d setCancelText, e setDate, f setRangDate, g setSubmitColor, h setSubmitText,
 * i setTitleColor, j setTitleText, k setType.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder
{
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener)
    {
        options.context = context;
        options.timeSelectListener = listener;
        options.textColorTitle = Color.BLACK;
        options.textColorCancel = Color.GRAY;
        options.textColorConfirm = Color.BLUE;
        options.bgColorWheel = Color.WHITE;
    }

    public TimePickerView a()
    {
        return new TimePickerView(options);
    }

    public TimePickerBuilder b(int bgColorWheel)
    {
        options.bgColorWheel = bgColorWheel;
        return this;
    }

    public TimePickerBuilder c(int textColorCancel)
    {
        options.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder d(String textContentCancel)
    {
        options.textContentCancel = textContentCancel;
        return this;
    }

    public TimePickerBuilder e(Calendar date)
    {
        options.date = date;
        return this;
    }

    /**
     * Either end may be null for an open range.
     */
    public TimePickerBuilder f(Calendar startDate, Calendar endDate)
    {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder g(int textColorConfirm)
    {
        options.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder h(String textContentConfirm)
    {
        options.textContentConfirm = textContentConfirm;
        return this;
    }

    public TimePickerBuilder i(int textColorTitle)
    {
        options.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerBuilder j(String textContentTitle)
    {
        options.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * Which of year, month, day, hours, minutes, seconds to pick. The stand-in always picks a
     * day (year, month and day), the only type the app asks for.
     */
    public TimePickerBuilder k(boolean[] type)
    {
        return this;
    }
}
