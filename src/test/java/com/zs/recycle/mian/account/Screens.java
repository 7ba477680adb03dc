package com.zs.recycle.mian.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Moves through the account screens as a user does: opens them, types, waits for what they start.
 */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent means a plain explicit intent for the screen.
        Intent start = intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    /**
     * Stops the code countdown a screen has running: it ticks on its own thread, and a tick that
     * reaches the main looper while the next test sets up fails that test.
     */
    public static void stopCountdown(BaseActivity screen) throws Exception {
        // stopScheduleJob is reached by reflection, so renaming it fails only at run time, with
        // NoSuchMethodException.
        Method stop = BaseActivity.class.getDeclaredMethod("stopScheduleJob");
        stop.setAccessible(true);
        stop.invoke(screen);
    }

    /** Opens the screen the previous one started, checking which it is. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        return open(screen, started(from, screen));
    }

    /** Waits for the activity to start the screen, and answers the intent. */
    public static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it answers, so once found it is kept in
        // next[0] and not asked for again.
        TestBackend.waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // A different screen fails the check, and its intent has already been taken from the
        // queue.
        if (!screen.getName().equals(next[0].getComponent().getClassName()))
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        return next[0];
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void waitForToast(String text) throws InterruptedException {
        try {
            TestBackend.waitFor(() -> Objects.equals(text, ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // The failure names the toast that actually appeared.
            throw new AssertionError("toast \"" + ShadowToast.getTextOfLatestToast() + "\" instead of \"" + text + "\"");
        }
    }

    /** Clicks on one view are throttled to one a second. */
    public static void clickAgain(Activity screen, int id) throws InterruptedException {
        // 1100 ms clears the one-second throttle with a margin.
        Thread.sleep(1100);
        screen.findViewById(id).performClick();
    }
}
