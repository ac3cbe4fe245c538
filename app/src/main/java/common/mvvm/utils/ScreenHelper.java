/*
 * Two independent static settings for an Activity: prepare makes the window resize for the soft
 * keyboard, and setup locks the activity to portrait. Neither depends on the other, so they can be
 * called in either order, and each affects only the activity that is passed in.
 */
package common.mvvm.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/** Screen settings of the app's pages. */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    /** The window resizes for the soft keyboard, so a form stays in view while typing. */
    public static void prepare(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** The pages are portrait only. */
    public static void setup(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
