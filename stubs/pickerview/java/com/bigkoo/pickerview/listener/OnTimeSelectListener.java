/*
 * Stand-in for the date picker com.bigkoo.pickerview (Android-PickerView), which no registry
 * serves: receives the chosen date.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener
{
    void onTimeSelect(Date date, View v);
}
