// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), written from its callers in this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
