// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), written from its callers in this project:
// a plain dialog with one to three linked NumberPickers; OK reports the chosen indexes through
// OnOptionsSelectListener.onOptionsSelect(int, int, int, View). Items show IPickerViewData text, else toString().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    private NumberPicker mPicker3;
    private AlertDialog mDialog;
    private int mSelectOption1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /**
     * This only stores the lists for show to read, so new items reach an open dialog only at the
     * next show, where the library's view refills its wheels at once.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
    }

    /**
     * The first wheel opens on this index.
     */
    public void setSelectOptions(int option1) {
        // Only show reads this, so while the dialog is open the first wheel does not move, where
        // the library's view sets its first wheel at once.
        mSelectOption1 = option1;
    }

    public void show() {
        final LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        mPicker1 = addPicker(content);
        mPicker2 = addPicker(content);
        mPicker3 = addPicker(content);
        fill(mPicker1, mOptions1Items);
        if (mSelectOption1 <= mPicker1.getMaxValue()) {
            mPicker1.setValue(mSelectOption1);
        }
        refresh2();
        mPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh2());
        mPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh3());
        mDialog = new AlertDialog.Builder(mContext)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        mListener.onOptionsSelect(mPicker1.getValue(), mPicker2.getValue(), mPicker3.getValue(), content))
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private NumberPicker addPicker(LinearLayout content) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        content.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void refresh2() {
        fill(mPicker2, itemAt(mOptions2Items, mPicker1.getValue()));
        refresh3();
    }

    private void refresh3() {
        fill(mPicker3, itemAt(itemAt(mOptions3Items, mPicker1.getValue()), mPicker2.getValue()));
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() ? Collections.<E>emptyList() : lists.get(index);
    }

    /**
     * An empty level is hidden and reports index 0.
     */
    private void fill(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(size - 1, 0));
        picker.setValue(0);
        picker.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        if (size > 0) {
            String[] texts = new String[size];
            for (int i = 0; i < size; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            picker.setDisplayedValues(texts);
        }
        picker.setWrapSelectorWheel(false);
    }
}
