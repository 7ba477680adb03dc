package com.zs.recycle.mian.order.page.picker;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.recycle.mian.order.pay.data.GoodsCategory;

import java.util.List;

/**
 * Goods category picker of the shipping screen.
 */
public class GoodsCategoryPicker {
    private List<GoodsCategory> mList;
    private OptionsPickerView<GoodsCategory> mOptionsPickerView;
    private OnSelectGoodsCategoryListener mOnSelectGoodsCategoryListener;

    public GoodsCategoryPicker(List<GoodsCategory> list) {
        mList = list;
    }

    public void setOnSelectGoodsCategoryListener(OnSelectGoodsCategoryListener listener) {
        mOnSelectGoodsCategoryListener = listener;
    }

    /**
     * Builds a new picker on each call and opens it on selectPosition; the listener is read when
     * the user confirms and gets null for an index outside the list.
     */
    public void show(Activity activity, int selectPosition) {
        mOptionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            if (mOnSelectGoodsCategoryListener != null) {
                GoodsCategory item = mList != null && options1 < mList.size() ? mList.get(options1) : null;
                mOnSelectGoodsCategoryListener.onSelectGoodsCategory(item, options1);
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

    public interface OnSelectGoodsCategoryListener {
        void onSelectGoodsCategory(GoodsCategory bean, int position);
    }
}
