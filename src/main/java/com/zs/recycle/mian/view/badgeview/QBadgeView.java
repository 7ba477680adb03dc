package com.zs.recycle.mian.view.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round text badge. bindTarget puts the target into a container that also holds the badge,
 * in the target's place, so the badge sits over the target's corner. Hidden until it has text.
 */
public class QBadgeView extends TextView implements Badge {

    private final GradientDrawable mBackground = new GradientDrawable();
    private int mGravity = Gravity.END | Gravity.TOP;
    private int mOffsetX;
    private int mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        mBackground.setCornerRadius(dp(8));
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
        setVisibility(View.GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup targetParent = (ViewGroup) targetView.getParent();
        int index = targetParent.indexOfChild(targetView);
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        targetParent.removeView(targetView);
        FrameLayout badgeContainer = new FrameLayout(getContext());
        targetParent.addView(badgeContainer, index, targetParams);
        badgeContainer.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        badgeContainer.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        applyPosition();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : (int) offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : (int) offsetY;
        applyPosition();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        setText(badgeText);
        setVisibility(TextUtils.isEmpty(badgeText) ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setText(null);
        setVisibility(View.GONE);
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = mGravity;
        params.setMargins(mOffsetX, mOffsetY, mOffsetX, mOffsetY);
        setLayoutParams(params);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
