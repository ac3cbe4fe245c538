/*
 * Shows short toasts through the application instance from BaseApp, so callers need no Context of
 * their own. showTip simply passes its text on to showText.
 */
package common.mvvm.utils;

import android.widget.Toast;

import com.zenrevio.base.BaseApp;

public final class ToastHelper {

    private ToastHelper() {
    }

    /** A short hint about the user's input. */
    public static void showTip(String text) {
        showText(text);
    }

    public static void showText(String text) {
        Toast.makeText(BaseApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
