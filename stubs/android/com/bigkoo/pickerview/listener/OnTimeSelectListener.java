// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), written from its callers in this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
