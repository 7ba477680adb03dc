package com.zs.paypay.modulebase.view.picker;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zs.paypay.modulebase.utils.TimePickerUtils;

/**
 * 时间选择器，可选范围为 2020年1月1日 到当前时间（见 TimePickerUtils）。
 */
public class MyTimePickerBuilder extends TimePickerBuilder {

    public MyTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
        setRangDate(TimePickerUtils.getStartCalendar(), TimePickerUtils.getEndCalendar());
    }
}
