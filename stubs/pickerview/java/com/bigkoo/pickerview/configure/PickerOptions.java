/*
 * Stand-in for the date picker com.bigkoo.pickerview (Android-PickerView), which no registry
 * serves: the options the builder collects for the picker.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions
{
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public String textContentTitle;
    public String textContentCancel;
    public String textContentConfirm;
    public int textColorTitle;
    public int textColorCancel;
    public int textColorConfirm;
    public int bgColorWheel;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
