/*
 * Stand-in for the date picker com.bigkoo.pickerview (Android-PickerView), which no registry
 * serves: the builder members the app calls.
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

    public TimePickerView build()
    {
        return new TimePickerView(options);
    }

    public TimePickerBuilder setBgColor(int bgColorWheel)
    {
        options.bgColorWheel = bgColorWheel;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel)
    {
        options.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setCancelText(String textContentCancel)
    {
        options.textContentCancel = textContentCancel;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date)
    {
        options.date = date;
        return this;
    }

    /**
     * Either end may be null for an open range.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate)
    {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm)
    {
        options.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm)
    {
        options.textContentConfirm = textContentConfirm;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle)
    {
        options.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle)
    {
        options.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * Which of year, month, day, hours, minutes, seconds to pick. The stand-in always picks a
     * day (year, month and day), the only type the app asks for.
     */
    public TimePickerBuilder setType(boolean[] type)
    {
        return this;
    }
}
