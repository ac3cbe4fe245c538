/*
 * Sets a page's status bar to white and switches its icons between dark and light.
 */
package common.mvvm.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** The status bar's style of a page. */
public final class WindowStyle {

    private WindowStyle() {
    }

    /** A white status bar, with dark icons when {@code darkIcons} is set. */
    public static void apply(Activity activity, boolean darkIcons) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, and other flags in the current visibility are
        // kept; for example, flags 0x4 with darkIcons become 0x2004, and without darkIcons they
        // stay 0x4.
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
