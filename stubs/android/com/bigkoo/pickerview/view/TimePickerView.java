// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), written from its callers in this project:
// a plain dialog with the platform DatePicker (year/month/day) and TimePicker (hours/minutes); OK reports the
// chosen time through OnTimeSelectListener.onTimeSelect(Date, View).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mDate;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private AlertDialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar startDate, Calendar endDate) {
        mContext = context;
        mListener = listener;
        mType = type;
        mDate = date;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        if (mDate != null) {
            calendar.setTimeInMillis(mDate.getTimeInMillis());
        }
        final LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(mContext);
        if (mStartDate != null) {
            datePicker.setMinDate(mStartDate.getTimeInMillis());
        }
        if (mEndDate != null) {
            datePicker.setMaxDate(mEndDate.getTimeInMillis());
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final android.widget.TimePicker timePicker = new android.widget.TimePicker(mContext);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // The flags choose whole platform pickers, not single fields. Any of year, month or day
        // shows the full date picker, and hours or minutes the full time picker. Seconds,
        // mType[5], are never offered. The library instead gives each flag its own wheel.
        if (mType[0] || mType[1] || mType[2]) {
            content.addView(datePicker);
        }
        if (mType[3] || mType[4]) {
            content.addView(timePicker);
        }
        mDialog = new AlertDialog.Builder(mContext)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (mType[3] || mType[4]) {
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    // No seconds are picked here: they stay those of the starting date, or of the
                    // moment show ran, where the library takes them from its seconds wheel.
                    mListener.onTimeSelect(calendar.getTime(), content);
                })
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
