/*
 * Shows a 3-column numeric keypad and keeps the typed digits in a StringBuilder owned by the view.
 * The adapter renders a fixed list of twelve keys. Taps go through the adapter's item click
 * listener, which appends a digit or removes the last one and then passes the builder to the
 * registered listener. clear empties the buffer without notifying anyone.
 */
package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.view.recycleview.DividerGridItemDecoration;
import com.zs.paypay.modulebase.view.recycleview.DividerItemDecor;

import java.util.ArrayList;
import java.util.List;

public class NumberKeyboardRecycleView extends RecyclerView {

    private NumberAdapter mNumberAdapter;
    private StringBuilder mStringBuilder;
    private static final String HUAWEI = "HUAWEI";
    /**
     * This tag is compared ignoring case, both when handling taps and when rendering the key.
     */
    private static final String DELETE_TAG = "delete";
    private onInputNumberListener mOnInputNumberListener;
    // 最多只能输入多长的字符串
    private int mMaxLength = Integer.MAX_VALUE;

    public void setOnInputNumberListener(onInputNumberListener onInputNumberListener) {
        mOnInputNumberListener = onInputNumberListener;
    }

    public NumberKeyboardRecycleView(Context context) {
        this(context, null);
    }

    public NumberKeyboardRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyboardRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Twelve keys in three columns give four rows.
        setLayoutManager(new GridLayoutManager(context, 3));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int lineColor = ContextCompat.getColor(context, R.color.bg_e5);
        // Devices whose manufacturer string matches HUAWEI in any case get DividerItemDecor, and
        // all others get DividerGridItemDecoration, both built with the same arguments.
        addItemDecoration(
                HUAWEI.equalsIgnoreCase(Build.MANUFACTURER) ? new DividerItemDecor(2, lineColor) : new DividerGridItemDecoration(2, lineColor));
        mNumberAdapter = new NumberAdapter();
        setAdapter(mNumberAdapter);
        mNumberAdapter.setNewInstance(refreshNumber());
        // The buffer is created before any tap can reach the click listener, which uses it.
        mStringBuilder = new StringBuilder();
        mNumberAdapter.setOnItemClickListener((adapter, view, position) -> {
            String data = (String) adapter.getItem(position);
            // 如果输入的字符串为空，怎么都不执行
            if (TextUtils.isEmpty(data)) return;
            if (DELETE_TAG.equalsIgnoreCase(data)) {
                // 如果不为空
                if (!TextUtils.isEmpty(mStringBuilder)) {
                    // Reached only for a non-empty buffer; on an empty one delete does nothing and
                    // the listener is not called.
                    mStringBuilder.deleteCharAt(mStringBuilder.length() - 1);
                    // The listener receives the builder itself, not a copy, so later key presses
                    // change what it holds.
                    if (mOnInputNumberListener != null)
                        mOnInputNumberListener.onInputNumber(mStringBuilder);
                }
            } else {
                if (mMaxLength >= mStringBuilder.length()) {
                    mStringBuilder.append(data);
                    if (mOnInputNumberListener != null)
                        mOnInputNumberListener.onInputNumber(mStringBuilder);
                }
            }
        });
    }

    /**
     * Builds "1" to "9", then "", "0" and the delete tag, which three columns lay out as 1 2 3 / 4
     * 5 6 / 7 8 9 / blank 0 delete.
     */
    private List<String> refreshNumber() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            list.add(String.valueOf(i));
        }
        list.add("");
        list.add(String.valueOf(0));
        list.add(DELETE_TAG);
        return list;
    }

    /**
     * Empties the buffer without calling the listener, so the listener's last value stands until
     * the next key press.
     */
    public void clear() {
        mStringBuilder.delete(0, mStringBuilder.length());
    }

    public interface onInputNumberListener {
        void onInputNumber(CharSequence stringBuilder);
    }

    private static class NumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NumberAdapter() {
            super(R.layout.row_dialog_input_number_only);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {
            TextView content = baseViewHolder.getView(R.id.content);
            ImageView icon = baseViewHolder.getView(R.id.icon);
            RelativeLayout rootView = baseViewHolder.getView(R.id.rootView);

            // The blank cell gets a plain background and is disabled.
            if (TextUtils.isEmpty(item)) {
                rootView.setBackgroundResource(R.color.bg_content);
                rootView.setEnabled(false);
            } else {
                // The delete key shows only its icon; its text view is left as the layout defines
                // it.
                if (DELETE_TAG.equalsIgnoreCase(item)) {
                    rootView.setEnabled(true);
                    rootView.setBackgroundResource(R.drawable.number_keyboard_press_bg);
                    icon.setVisibility(VISIBLE);
                } else {
                    rootView.setEnabled(true);
                    rootView.setBackgroundResource(R.drawable.number_keyboard_press_bg);
                    icon.setVisibility(GONE);
                    content.setText(item);
                }
            }
        }
    }

}
