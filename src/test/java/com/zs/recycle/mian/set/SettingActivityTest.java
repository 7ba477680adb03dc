/*
 * Opens the settings screen with push running, taps the push switch and checks that push is
 * stopped and that the switch image changes from open to default.
 */
package com.zs.recycle.mian.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.recycle.zz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void theSwitchStopsPushAndShowsIt() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ImageView pushStatus = activity.findViewById(R.id.pushStatus);
        assertEquals(R.drawable.swtich_open, shadowOf(pushStatus.getDrawable()).getCreatedFromResId());

        pushStatus.performClick();
        // Advances the main looper by 600 ms so that work the tap posts with a delay has run
        // before the state is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        assertTrue(JPushInterface.isPushStopped(activity));
        assertEquals(R.drawable.swtich_default, shadowOf(pushStatus.getDrawable()).getCreatedFromResId());
    }
}
