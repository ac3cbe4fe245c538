/*
 * Handles clicks on the notice's buttons. applyDialogAction runs the configured action only for
 * the positive button and then always dismisses. runAction takes the AppSign from DialogHelper and
 * either starts a VIEW intent on the body or shows it as a toast.
 */
package com.torranix.Model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torranix.Ui.CardView.DialogHelper;
import com.torranix.Ui.CardView.ViewHelper;
import com.torranix.Ui.ToastUtils;

/** What the notice's buttons do. */
public class DialogActions {
    public static int level() {
        return 1;
    }

    /** The action button runs the config's action; every button closes the notice. */
    public static void applyDialogAction(AppInfo appInfo, Activity activity, AlertDialog dialog, View view) {
        // Compares by identity against the dialog's positive button; negative and neutral clicks
        // only close the dialog.
        if (view == DialogHelper.getDialogButton(dialog, DialogInterface.BUTTON_POSITIVE)) {
            runAction(activity);
        }
        dialog.dismiss();
    }

    /** Opens the action's body as a link, or shows it as a message, as the config's action says. */
    public static void runAction(Activity activity) {
        AppSign.AppsInfo action = DialogHelper.getAppSign().AppsInfo;
        String body = ViewHelper.getConfirmActionBody(action);
        // Action 1 parses the body as a URI for ACTION_VIEW; 0 or any other value shows the body
        // text in a toast.
        if (ActivityHelper.getActionConfirmAction(action) == 1) {
            ActivityHelper.startActivityIfReady(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(body)));
        } else {
            ToastUtils.showToast(activity, body, true);
        }
    }
}
