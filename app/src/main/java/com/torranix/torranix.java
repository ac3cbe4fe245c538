/*
 * Parses the notice SDK's JSON config and shows up to two dialogs on an activity. setup reads the
 * same JSON as AppInfo, App and AppSign and stores the sign and two flags in AppConfig. It then
 * shows the update dialog and the notice dialog when their switches in appInfo.data equal 1.
 * readAssetText loads the config from the assets, while setupActivity passes
 * PackageUtils.getAppVersion's result to setup as the config text.
 */
package com.torranix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torranix.Model.ActivityHelper;
import com.torranix.Model.App;
import com.torranix.Model.AppInfo;
import com.torranix.Model.AppSign;
import com.torranix.Model.ButtonBinder;
import com.torranix.Model.DialogStyleHelper;
import com.torranix.Ui.CardView.AppInfoHelper;
import com.torranix.Ui.CardView.ViewHelper;
import com.torranix.Ui.DialogUtils;
import com.torranix.Ui.PackageUtils;
import com.torranix.Ui.ToastUtils;
import com.torranix.Ui.WindowUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The notice-dialog SDK's entry: reads its config asset and shows what it turns on. */
public class torranix {
    public static final String CONFIG_ASSET = "torranix.json";

    public static void setupActivity(Activity activity) {
        setup(activity, PackageUtils.getAppVersion(activity));
    }

    /** Takes the config's text and shows on the activity the dialogs that it turns on. */
    static void setup(Activity activity, String text) {
        // A null text sets statusFlag to -1 and shows nothing. Otherwise statusFlag becomes 1 once
        // the config has been parsed.
        if (text == null) {
            AppConfig.statusFlag = -1;
            return;
        }
        Gson gson = new Gson();
        // Malformed JSON throws from parseString here, before any AppConfig field changes.
        JsonElement config = JsonParser.parseString(text);
        AppInfo appInfo = gson.fromJson(config, AppInfo.class);
        App app = gson.fromJson(config, App.class);
        AppConfig.appSign = gson.fromJson(config, AppSign.class);
        AppConfig.appsEnabled = com.torranix.Ui.DialogHelper.getOpenAppsCheck(appInfo.data) == 1;
        AppConfig.statusFlag = 1;
        if (com.torranix.Model.AppInfoHelper.getOpenUpdate(appInfo.data) == 1) {
            showUpdate(activity, appInfo);
        }
        if (PackageUtils.getOpenNotice(appInfo.data) == 1) {
            // Takes the first entry of the apps list, so the config must hold at least one entry,
            // or get(0) throws.
            showNotice(activity, appInfo, (App.AppsInfo) AppInfoHelper.getAppsListOf(app).get(0));
        }
    }

    /** The config asset's text, or null when it cannot be read. */
    public static String readAssetText(Context context) {
        // try-with-resources closes the asset stream on every path. A missing asset or a read
        // error returns null, which setup treats as having no config.
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies the asset in 4096-byte chunks until the read count is zero or less. It then
            // decodes all the bytes as UTF-8 at once, so a multibyte character split across two
            // chunks stays whole.
            while ((count = ActivityHelper.readStream(in, buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static void showNotice(Activity activity, AppInfo appInfo, App.AppsInfo apps) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ViewHelper.setDialogMessage(builder, com.torranix.Ui.CardView.DialogHelper.getAppsActionBody(apps));
        com.torranix.Ui.DialogHelper.buildNegativeButton(builder, DialogStyleHelper.getOpenNoticeConfirmText(appInfo.data), null);
        if (AppInfoHelper.isAppsEnabled()) {
            builder.setPositiveButton(DialogUtils.getConfirmText(apps), null);
        }
        AlertDialog dialog = ActivityHelper.createAlertDialog(builder);
        // The dialog is shown before its window and buttons are touched, because an AlertDialog
        // creates its buttons only on show, and getButton returns null before that.
        dialog.show();
        // Window background blur exists only from API 31, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 31) {
            dialog.getWindow().setBackgroundBlurRadius(com.torranix.Ui.CardView.DialogHelper.getMuhuaValue());
        }
        // One listener instance, built with the shown dialog, serves both buttons.
        DialogClickListener2 listener = new DialogClickListener2(appInfo, activity, dialog);
        styleButton(dialog, DialogInterface.BUTTON_POSITIVE, DialogUtils.getDialogConfirmColor(appInfo.data), listener);
        styleButton(dialog, DialogInterface.BUTTON_NEGATIVE, ButtonBinder.getDialogAdditionalColor(appInfo.data), listener);
    }

    private static void styleButton(AlertDialog dialog, int which, String color, DialogClickListener2 listener) {
        Button button = com.torranix.Ui.CardView.DialogHelper.getDialogButton(dialog, which);
        ToastUtils.setButtonTextColor(button, AppInfoHelper.parseColor(color));
        // Setting the button's own OnClickListener replaces AlertDialog's click handling, so the
        // dialog no longer dismisses itself on that click.
        button.setOnClickListener(listener);
    }

    private static void showUpdate(Activity activity, AppInfo appInfo) {
        SpannableString title = new SpannableString(DialogStyleHelper.getUpdateTitle(appInfo.data));
        title.setSpan(new ForegroundColorSpan(AppInfoHelper.parseColor(DialogStyleHelper.getDialogTitleColor(appInfo.data))),
                0, title.length(), 0);
        // A one-element array lets the click lambda reach a dialog that is created after the
        // lambda, because a lambda can capture only effectively final locals.
        AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener click = (dialogInterface, which) ->
                WindowUtils.showUpdateDialog(appInfo, activity, dialog[0], dialogInterface, which);
        dialog[0] = ActivityHelper.createAlertDialog(new AlertDialog.Builder(activity).setTitle(title)
                .setPositiveButton(android.R.string.ok, click).setNegativeButton(android.R.string.cancel, click));
        dialog[0].show();
    }
}
