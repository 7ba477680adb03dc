package com.zs.recycle.mian.order.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.utils.Display;
import com.zs.recycle.mian.order.data.SelectDataService;

import java.util.List;

/**
 * A drop-down list under a view, one row per choice by name; a tap reports the choice and closes it.
 */
public class OrderSelectPopupWindowManager {

    public static void showOrderSelectPopupWindow(View anchor, Context context, List<SelectDataService> items,
                                                  OnItemSelectListener listener) {
        Context ctx = context != null ? context : anchor.getContext();
        LinearLayout content = new LinearLayout(ctx);
        content.setOrientation(LinearLayout.VERTICAL);
        PopupWindow popupWindow = new PopupWindow(content, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(ctx, R.color.white)));
        int padding = (int) Display.dp2Px(12, ctx.getResources());
        if (items != null) {
            for (SelectDataService item : items) {
                TextView row = new TextView(ctx);
                row.setText(item.getName());
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setTextColor(ContextCompat.getColor(ctx, R.color.text_333));
                row.setPadding(padding, padding, padding, padding);
                row.setOnClickListener(v -> {
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onItemSelect(item);
                    }
                });
                content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnItemSelectListener {
        void onItemSelect(SelectDataService service);
    }
}
