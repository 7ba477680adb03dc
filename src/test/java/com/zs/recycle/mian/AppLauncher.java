/*
 * Boots the application under Robolectric next to a local BackendServer and prints what its first
 * screen shows. The launcher activity is found through the package manager and driven to its
 * resumed state. printTexts then walks the view trees of the window and of any showing dialog.
 */
package com.zs.recycle.mian;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zs.paypay.modulebase.net.url.URLFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.List;

import stubserver.BackendServer;

/**
 * Starts the app the way its host does here: Robolectric runs MainApp and the manifest's launcher
 * activity against the backend stand-in, and prints what the first screen shows. Run it with the
 * README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The server listens on the port of the base URL that URLFactory gives, so the app's
        // requests reach it without any change to its configuration.
        BackendServer server = BackendServer.start(URI.create(URLFactory.getBaseUrl()).getPort());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Started " + app.getClass().getName() + " (" + app.getString(app.getApplicationInfo().labelRes)
                    + ") against the backend at " + URLFactory.getBaseUrl());
            // This is the same MAIN/LAUNCHER intent a home screen sends, limited to this package
            // so that activities of other packages are never picked.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            if (launchers.isEmpty()) {
                System.out.println("The manifest names no launcher activity yet.");
                return;
            }
            // When several activities match, the first one the package manager returns is used.
            Class<? extends Activity> screen = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, main).setup().get();
            // Runs the work queued on the main looper, so views updated by posted tasks show their
            // final text before anything is printed.
            ShadowLooper.idleMainLooper();
            System.out.println("First screen: " + screen.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog on it:");
                printTexts(dialog.getWindow().getDecorView());
            }
        } finally {
            // Stopped in finally so the port is released even when starting or printing the screen
            // throws.
            server.stop();
        }
    }

    /**
     * Prints non-empty TextView texts depth first, in child order. A view that is not VISIBLE is
     * skipped together with its whole subtree, so a hidden or gone container prints nothing even
     * if its children are visible.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so their labels and typed contents
        // print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
