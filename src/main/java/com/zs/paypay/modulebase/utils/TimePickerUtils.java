/*
 * Gives a date picker's default bounds: a start of 1 January 2020 and an end of now.
 */
package com.zs.paypay.modulebase.utils;

import java.util.Calendar;

public class TimePickerUtils {

    //设置开始和结束时间
    public static  Calendar getStartCalendar(){
        //默认2020年1月1日
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 means January; the time of day keeps its current
        // value.
        calendar.set(2020, 0, 1);
        return calendar;
    }

    //默认系统当前时间
    public static Calendar getEndCalendar(){
        return Calendar.getInstance();
    }
}
