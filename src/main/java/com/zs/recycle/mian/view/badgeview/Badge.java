package com.zs.recycle.mian.view.badgeview;

import android.view.View;

/**
 * A count badge drawn over the corner of another view.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeText(String badgeText);

    void hide(boolean animate);
}
