/*
 * Stand-in for the date picker com.bigkoo.pickerview (Android-PickerView), which no registry
 * serves: a dialog holding the framework DatePicker. Confirm hands the chosen day (at 00:00)
 * to the listener; cancel closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView
{
    private final PickerOptions options;

    public TimePickerView(PickerOptions options)
    {
        this.options = options;
    }

    public void show()
    {
        DatePicker datePicker = new DatePicker(options.context);
        datePicker.setBackgroundColor(options.bgColorWheel);
        if (options.startDate != null)
        {
            datePicker.setMinDate(startOfDay(options.startDate).getTimeInMillis());
        }
        if (options.endDate != null)
        {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        TextView title = new TextView(options.context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                options.context.getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(options.textColorTitle);
        title.setText(options.textContentTitle);

        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(title)
                .setView(datePicker)
                .setNegativeButton(options.textContentCancel != null ? options.textContentCancel
                        : options.context.getString(android.R.string.cancel), null)
                .setPositiveButton(options.textContentConfirm != null ? options.textContentConfirm
                        : options.context.getString(android.R.string.ok), (d, which) ->
                {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (options.timeSelectListener != null)
                    {
                        // The View passed here is always the DatePicker. The library instead
                        // passes the view given to show(View), which is null after a plain show().
                        options.timeSelectListener.onTimeSelect(chosen.getTime(), datePicker);
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.textColorCancel);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.textColorConfirm);
    }

    private static Calendar startOfDay(Calendar calendar)
    {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }
}
