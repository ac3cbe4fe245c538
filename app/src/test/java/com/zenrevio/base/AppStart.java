/*
 * Boots the real application under Robolectric against local servers, then walks the launcher
 * activity's view tree and the latest dialog, if any, printing every visible text view. It finally
 * reports whether the default uncaught-exception handler is the app's CrashHandler. The crash
 * collector is opened once for the class and the backend once per run. Both are stopped in the
 * finally block, whatever fails during startup.
 */
package com.zenrevio.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torranix.CrashHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendServer;
import stubs.CrashCollectorServer;

/**
 * Starts the app as the host does: Robolectric creates BaseApp from the manifest, then the
 * manifest's launcher activity, with the backend stand-in up at the app's default address. Prints
 * what the screen shows. Run with {@code mvn -q test -Dtest=AppStart}; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static CrashCollectorServer collector;

    @BeforeClass
    public static void startCollector() throws Exception {
        // Opened once for the whole class and closed in the test's finally block, so it must not
        // be stopped anywhere else.
        collector = new CrashCollectorServer(8711);
    }

    @Test
    public void start() throws Exception {
        // Opened before the launcher activity is built, so requests made while the activity sets
        // up reach it.
        BackendServer backend = new BackendServer(8710);
        try {
            BaseApp app = BaseApp.getInstance();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The launcher is resolved through the package manager instead of a named class, so
            // the screen shown is whatever the manifest declares. get(0) throws if no launcher
            // activity is declared.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            // setup() moves the activity through create, start and resume and makes it visible, so
            // the printed tree is the one a user would see first.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            System.out.println("Started " + app.getClass().getSimpleName() + ", showing " + screen.getClass().getSimpleName() + ":");
            print(screen.getWindow().getDecorView());
            if (ShadowDialog.getLatestDialog() != null) {
                System.out.println("with a dialog over it:");
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
            // Prints true only when the default handler at this point is a CrashHandler.
            System.out.println("Crash handler installed: " + (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler));
        } finally {
            backend.stop();
            collector.stop();
        }
    }

    /**
     * Walks the tree depth first, printing every visible TextView (buttons and edit texts are
     * subclasses and count too) and descending into groups. An invisible or gone view hides its
     * whole subtree from the output.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView text) {
            // An empty text prints the hint in parentheses instead, and a missing hint prints as
            // "(null)". A disabled view gets " [disabled]" added after it.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown + (view.isEnabled() ? "" : " [disabled]"));
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
