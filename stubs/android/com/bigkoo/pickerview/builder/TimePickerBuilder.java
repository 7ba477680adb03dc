// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), written from its callers in this project:
// the builder keeps the settings the callers use and hands them to TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    // year, month, day, hours, minutes, seconds
    private boolean[] mType = {true, true, true, true, true, true};
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Unset, all six fields show; the library defaults to year, month, day.
     */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mDate, mStartDate, mEndDate);
    }
}
