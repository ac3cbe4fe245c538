/*
 * Static state shared across the SDK, plus a click handler for an update dialog. Only the positive
 * button runs DialogActions.runAction with the given activity; the other parameters are unused
 * here.
 */
package com.torranix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torranix.Model.AppInfo;
import com.torranix.Model.AppSign;
import com.torranix.Model.DialogActions;

/** The notice-dialog SDK's state, set from its config asset by torranix.setupActivity. */
public class AppConfig {
    /** 1 once the config asset was read, -1 when it could not be. */
    public static int statusFlag;
    public static boolean appsEnabled;
    public static AppSign appSign;

    /** The update dialog's buttons: the positive one runs the config's action. */
    public static void onDialogClick(AppInfo appInfo, Activity activity, AlertDialog alertDialog,
                                     DialogInterface dialogInterface, int which) {
        // Any other value of which, such as BUTTON_NEGATIVE, does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DialogActions.runAction(activity);
        }
    }
}
