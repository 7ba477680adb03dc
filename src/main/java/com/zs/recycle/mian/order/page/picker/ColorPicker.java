package com.zs.recycle.mian.order.page.picker;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.recycle.mian.order.page.data.LicensePlateColor;

import java.util.List;

/**
 * Licence plate colour picker.
 */
public class ColorPicker {
    private List<LicensePlateColor> mList;
    private OptionsPickerView<LicensePlateColor> mOptionsPickerView;
    private OnSelectColorListener mOnSelectColorListener;

    public ColorPicker(List<LicensePlateColor> list) {
        mList = list;
    }

    public void setOnSelectColorListener(OnSelectColorListener listener) {
        mOnSelectColorListener = listener;
    }

    /**
     * Builds a new picker on each call and opens it on selectPosition; the listener is read when
     * the user confirms and gets null for an index outside the list.
     */
    public void show(Activity activity, int selectPosition) {
        mOptionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            if (mOnSelectColorListener != null) {
                LicensePlateColor item = mList != null && options1 < mList.size() ? mList.get(options1) : null;
                mOnSelectColorListener.onSelectColor(item, options1);
            }
        }).build();
        mOptionsPickerView.setPicker(mList);
        mOptionsPickerView.setSelectOptions(selectPosition);
        mOptionsPickerView.show();
    }

    public void dismiss() {
        if (mOptionsPickerView != null) {
            mOptionsPickerView.dismiss();
        }
    }

    public interface OnSelectColorListener {
        void onSelectColor(LicensePlateColor item, int position);
    }
}
