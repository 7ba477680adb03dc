/*
 * Shows a row of status steps as text chips in a vertical LinearLayout. Each chip has a dot
 * drawable above its label and is coloured by whether its step is complete. setData clears the row
 * and rebuilds it from a list of StatusProgress items, giving every chip an equal share of the
 * width. The two colours are read from resources in the constructor and reused by createText and
 * createLineView.
 */
package com.zs.recycle.mian.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.utils.Display;

import java.util.List;

public class CertificateStatusProgress extends LinearLayout {

    private LinearLayout mTextLinearLayout;
    private LinearLayout mViewLayout;
    /**
     * Every constructor chains to the three-argument one, which always overwrites both defaults
     * from R.color.text_333 and text_999, so these literal colours never appear.
     */
    private int mCompleteTextColor = Color.BLACK;
    private int mDefaultTextColor = Color.BLUE;

    public CertificateStatusProgress(Context context) {
        this(context,null);
    }

    public CertificateStatusProgress(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CertificateStatusProgress(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mCompleteTextColor = ContextCompat.getColor(getContext(),R.color.text_333);
        mDefaultTextColor = ContextCompat.getColor(getContext(),R.color.text_999);

        mTextLinearLayout = new LinearLayout(getContext());
        mViewLayout = new LinearLayout(getContext());
        mViewLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the text row is added to this view; it spans the full width and wraps its height.
        addView(mTextLinearLayout,layoutParams);
    }

    /**
     * Multiplied by a label's character count and halved to estimate a text width; for example, 4
     * characters give 4 * 2.2 / 2 = 4.4.
     */
    float mTextLength = 2.2f;
    public void setData(List<StatusProgress> sps){
        // Both rows are emptied first, so a second setData call replaces the old steps rather than
        // appending to them.
        mTextLinearLayout.removeAllViews();
        mViewLayout.removeAllViews();
        int size = sps.size();

        // Width 0 with weight 1 makes the horizontal row split its width equally among the chips.
        // This one params object is shared by every chip added below.
        LayoutParams textLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);


        // 5 dp is converted to pixels for the current screen density and used as each chip's
        // bottom and right margin.
        int dp5 = (int) Display.dp2Px(5,getResources());
        textLayoutParams.weight=1;
        textLayoutParams.bottomMargin=dp5;
        textLayoutParams.rightMargin=dp5;

        // The guard is needed because get(0) and get(size - 1) would throw on an empty list; with
        // one item, both refer to the same step.
        if (!sps.isEmpty()){
            StatusProgress firstDataBean = sps.get(0);
            StatusProgress endDataBean = sps.get(sps.size() - 1);
            int firstTextSize = firstDataBean.getData().length();
            int endTextSize = endDataBean.getData().length();
            float firstTextWidth = firstTextSize* mTextLength /2;
            Display.dp2Px(firstTextWidth , getResources());
            float lastTextWidth = endTextSize* mTextLength /2;
            Display.dp2Px(lastTextWidth , getResources());
            // These padding values are raw pixels, not dp.
            mViewLayout.setPadding(45,0,25,0);
        }


        // Chips are added in list order, so the first item takes the first position in the row.
        for (int i = 0; i < size; i++) {
            //添加文字
            TextView textView = createText(sps.get(i));
            if (i!=0&&i!= size -1){
                if (i== size -1){
                    textLayoutParams.rightMargin=0;
                }
                mTextLinearLayout.addView(textView,textLayoutParams);
            }else {
                mTextLinearLayout.addView(textView,textLayoutParams);
            }
        }
    }

    /**
     * Builds a plain View filled with the complete or default colour. It has no size of its own,
     * so the layout params it is added with decide its size.
     */
    private View createLineView(StatusProgress statusProgress) {
        View view =  new View(getContext());
        if (statusProgress.isComplete){
            view.setBackgroundColor(mCompleteTextColor);
        }else {
            view.setBackgroundColor(mDefaultTextColor);
        }
        return view ;
    }

    /**
     * Chooses between two background drawables according to whether the step is complete.
     */
    private View createStatusView(StatusProgress statusProgress) {
        View view =  new View(getContext());
        if (statusProgress.isComplete){
            view.setBackgroundResource(R.drawable.point_25_color_pri);
        }else {
            view.setBackgroundResource(R.drawable.ling_35_gray);
        }
        return view ;
    }

    /**
     * Complete steps use mCompleteTextColor with the point_15_color_pri drawable above the text;
     * other steps use mDefaultTextColor with point_25_color_content.
     */
    private TextView createText(StatusProgress statusProgress) {
        TextView textView = new TextView(getContext());
        int color = mDefaultTextColor;
        if (statusProgress.isComplete){
            color = mCompleteTextColor;
        }
        if (statusProgress.isComplete){
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.point_15_color_pri, 0, 0);
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.point_25_color_content, 0, 0);
        }
        textView.setCompoundDrawablePadding((int) Display.dp2Px(5,getResources()));
        textView.setGravity(Gravity.CENTER);
        textView.setText(statusProgress.data);
        // The vertical padding is in raw pixels, while setTextSize(12) is in sp.
        textView.setPadding(0,15,0,15);
        textView.setTextColor(color);
        textView.setBackgroundResource(R.drawable.bg_content_round_five);
        textView.setTextSize(12);
        return textView;
    }

    /**
     * Plain holder for one step, with its label and whether it is complete; the enclosing view
     * reads the fields directly.
     */
    public static class StatusProgress{
        String data;
        boolean isComplete;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public boolean isComplete() {
            return isComplete;
        }

        public void setComplete(boolean complete) {
            isComplete = complete;
        }
    }
}
