package com.zs.paypay.modulebase.view.picker;

import android.app.Activity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 日期选择：setType / setDate 在 init 之前设置，默认只选年月日；监听在选中时才读取，可在 init 之后设置。
 */
public class TimePicker {

    // year, month, day, hours, minutes, seconds
    private boolean[] mType = {true, true, true, false, false, false};
    private Calendar mDate;
    private OnTimeSelectListener mOnTimeSelectListener;
    private TimePickerView mTimePickerView;

    public void setType(boolean[] type) {
        mType = type;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        mOnTimeSelectListener = onTimeSelectListener;
    }

    /**
     * 默认选中的日期，不设置时为当前时间
     */
    public void setDate(Calendar date) {
        mDate = date;
    }

    public void init(Activity activity) {
        mTimePickerView = new MyTimePickerBuilder(activity, (date, v) -> {
            if (mOnTimeSelectListener != null) {
                mOnTimeSelectListener.onTimeSelect(date, v);
            }
        }).setType(mType).setDate(mDate).build();
    }

    public void show() {
        mTimePickerView.show();
    }
}
