package com.zs.recycle.mian.order.page.picker;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.recycle.mian.order.data.SelectDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column picker over named choices (the shipping types of the shipping screen).
 */
public class SingleSelectPicker {
    private List<SelectDataService> mList;
    private OptionsPickerView<String> mOptionsPickerView;
    private OnSingleSelectListener mOnSingleSelectListener;

    public SingleSelectPicker(List<SelectDataService> list) {
        mList = list;
    }

    public void setOnSingleSelectListener(OnSingleSelectListener listener) {
        mOnSingleSelectListener = listener;
    }

    /**
     * Builds a new picker on each call and opens it on selectPosition; the listener is read when
     * the user confirms and gets null for an index outside the list.
     */
    public void show(Activity activity, int selectPosition) {
        mOptionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            if (mOnSingleSelectListener != null) {
                SelectDataService item = mList != null && options1 < mList.size() ? mList.get(options1) : null;
                mOnSingleSelectListener.onSingleSelect(item, options1);
            }
        }).build();
        List<String> names = new ArrayList<>();
        if (mList != null) {
            for (SelectDataService item : mList) {
                names.add(item.getName());
            }
        }
        mOptionsPickerView.setPicker(names);
        mOptionsPickerView.setSelectOptions(selectPosition);
        mOptionsPickerView.show();
    }

    public void dismiss() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.dismiss();
        }
    }

    public interface OnSingleSelectListener {
        void onSingleSelect(SelectDataService item, int position);
    }
}
