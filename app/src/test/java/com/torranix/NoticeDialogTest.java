/*
 * Robolectric tests for the notice dialog SDK. setup takes an Activity and a JSON config, reads
 * switches, texts and colors from its data, AppsList and AppsInfo parts, and shows an AlertDialog
 * whose positive button runs the configured action. The tests cover the shipped asset config on
 * the login screen, the close and message actions, and the switches for the notice, the apps
 * button and the update dialog. They then check each small helper's getter or Android and Java
 * call, and how the border views restyle when drawn. setup leaves static state, such as
 * AppConfig.statusFlag and AppConfig.appSign, that later checks read.
 */
package com.torranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torranix.Model.ActivityHelper;
import com.torranix.Model.App;
import com.torranix.Model.AppInfo;
import com.torranix.Model.AppSign;
import com.torranix.Model.ButtonBinder;
import com.torranix.Model.DialogStyleHelper;
import com.torranix.Ui.BorderColorButton;
import com.torranix.Ui.BorderEditText;
import com.torranix.Ui.CardView.AppInfoHelper;
import com.torranix.Ui.CardView.CardView;
import com.torranix.Ui.CardView.EncodingHelper;
import com.torranix.Ui.CardView.SecurityCheckHelper;
import com.torranix.Ui.CardView.ViewHelper;
import com.torranix.Ui.DecryptHelper;
import com.torranix.Ui.DialogUtils;
import com.torranix.Ui.PackageUtils;
import com.torranix.Ui.SignatureUtils;
import com.torranix.Ui.ToastUtils;
import com.torranix.Ui.WindowUtils;
import com.zenrevio.hotel.luglogin.LugLoginActivity;

import armadillo.RuntimeFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import client.android.yixiaotong.ld.R;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    /**
     * The test config: notice on, apps button on, update off. The other switches hold the distinct
     * numbers 3 to 9, so each helper getter can be matched to its own field. AppsInfo action 1
     * opens the action body as a link.
     */
    private static final String CONFIG = "{\"data\":{\"open_notice\":1,\"open_notice_auto\":9,\"open_notice_confirm_text\":\"Later\","
            + "\"dialog_title_color\":\"#111111\",\"dialog_confirm_color\":\"#222222\",\"dialog_additional_color\":\"#333333\","
            + "\"open_update\":0,\"update_title\":\"New version\",\"open_splach\":3,\"splach_url\":\"https://splash\",\"splach_time\":4,"
            + "\"open_top_lamp_action\":5,\"open_apps_check\":1,\"open_apps_sign_check\":6,\"open_vpn_check\":7,\"open_secure_check\":8,"
            + "\"bugly_appkey\":\"key\",\"ico_name\":\"ico\"},"
            + "\"AppsList\":[{\"apps_action_body\":\"Body\",\"apps_action_confirm_text\":\"Go\",\"apps_action_msg\":\"Msg\"}],"
            + "\"AppsInfo\":{\"apps_is_sign\":1,\"apps_action_confirm_action\":1,\"apps_action_confirm_action_body\":\"https://action\"}}";

    /**
     * Read back by reflection in helpersMakeTheirJavaCalls; it must stay an instance field with
     * this name.
     */
    private final String secret = "s";

    /**
     * Parses CONFIG again, overwrites one integer field in the named part and serializes the
     * result. For example, config("data", "open_notice", 0) turns the notice off and leaves
     * everything else as in CONFIG.
     */
    private static String config(String part, String field, int value) {
        JsonObject config = JsonParser.parseString(CONFIG).getAsJsonObject();
        config.getAsJsonObject(part).addProperty(field, value);
        return config.toString();
    }

    private static Activity screen() {
        // The activity is built first and dialogs are reset after, so getLatestDialog only sees
        // dialogs that setup shows later.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowDialog.reset();
        return activity;
    }

    @Test
    public void startShowsTheShippedNoticeAndItsActionButtonOpensTheLink() {
        // Starting the login screen shows the notice from the shipped asset config, which
        // readAssetText reads here to build the expected texts and colors.
        LugLoginActivity screen = Robolectric.buildActivity(LugLoginActivity.class).setup().get();
        JsonObject shipped = JsonParser.parseString(torranix.readAssetText(screen)).getAsJsonObject();
        JsonObject data = shipped.getAsJsonObject("data");
        JsonObject apps = shipped.getAsJsonArray("AppsList").get(0).getAsJsonObject();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The dialog message is the first AppsList entry's apps_action_body.
        assertEquals(apps.get("apps_action_body").getAsString(), shadowOf(notice).getMessage().toString());
        Button action = notice.getButton(DialogInterface.BUTTON_POSITIVE);
        Button close = notice.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The positive button shows apps_action_confirm_text in dialog_confirm_color; the negative
        // button shows open_notice_confirm_text in dialog_additional_color.
        assertEquals(apps.get("apps_action_confirm_text").getAsString(), action.getText().toString());
        assertEquals(Color.parseColor(data.get("dialog_confirm_color").getAsString()), action.getCurrentTextColor());
        assertEquals(data.get("open_notice_confirm_text").getAsString(), close.getText().toString());
        assertEquals(Color.parseColor(data.get("dialog_additional_color").getAsString()), close.getCurrentTextColor());

        // Clicking the action closes the dialog, sets RuntimeFlags.clickHandled, and starts an
        // ACTION_VIEW intent whose data is the AppsInfo action body.
        action.performClick();
        assertFalse(notice.isShowing());
        assertTrue(RuntimeFlags.clickHandled);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(shipped.getAsJsonObject("AppsInfo").get("apps_action_confirm_action_body").getAsString(),
                opened.getDataString());
    }

    @Test
    public void closeButtonOnlyClosesAndAMessageActionShowsItsBody() {
        Activity activity = screen();
        torranix.setup(activity, CONFIG);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog: no activity is started and no toast is
        // shown.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(notice.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // With action 2, the positive button shows the action body as a toast instead of opening
        // it.
        torranix.setup(activity, config("AppsInfo", "apps_action_confirm_action", 2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://action", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void configSwitchesTheNoticeAppsButtonAndUpdateDialog() {
        Activity activity = screen();
        // open_notice 0 shows no dialog and sets statusFlag to 1; a null config also shows no
        // dialog but sets statusFlag to -1.
        torranix.setup(activity, config("data", "open_notice", 0));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, AppConfig.statusFlag);
        torranix.setup(activity, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(-1, AppConfig.statusFlag);

        // open_apps_check 0 leaves the dialog showing but hides its positive button with GONE.
        torranix.setup(activity, config("data", "open_apps_check", 0));
        assertEquals(View.GONE, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        ShadowDialog.reset();

        // Update on with notice off shows the update dialog, titled from update_title. Its
        // negative button closes it without starting anything, and its positive button opens the
        // action body link. The main looper is idled before each check so work posted by the click
        // has run.
        JsonObject updateOnly = JsonParser.parseString(config("data", "open_update", 1)).getAsJsonObject();
        updateOnly.getAsJsonObject("data").addProperty("open_notice", 0);
        torranix.setup(activity, updateOnly.toString());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", shadowOf(update).getTitle().toString());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        torranix.setup(activity, updateOnly.toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://action", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpersReadTheConfig() {
        // After setup, each helper getter, applied to models parsed from the same CONFIG, returns
        // its field, told apart by the distinct values. appSign is the AppsInfo part that setup
        // stored.
        torranix.setup(screen(), CONFIG);
        Gson gson = new Gson();
        AppInfo.data d = gson.fromJson(CONFIG, AppInfo.class).data;
        App app = gson.fromJson(CONFIG, App.class);
        App.AppsInfo apps = app.AppsList.get(0);
        AppSign.AppsInfo sign = AppConfig.appSign.AppsInfo;
        assertEquals(1, PackageUtils.getOpenNotice(d));
        assertEquals(9, ButtonBinder.getOpenNoticeAuto(d));
        assertEquals(3, com.torranix.Model.AppInfoHelper.getOpenSplash(d));
        assertEquals(4, com.torranix.Model.AppInfoHelper.getSplashTime(d));
        assertEquals(5, com.torranix.Ui.DialogHelper.getOpenTopLampAction(d));
        assertEquals(1, com.torranix.Ui.DialogHelper.getOpenAppsCheck(d));
        assertEquals(6, AppInfoHelper.getAppsSignCheck(d));
        assertEquals(7, SecurityCheckHelper.readOpenVpnCheck(d));
        assertEquals(8, SecurityCheckHelper.readOpenSecureCheck(d));
        assertEquals("key", DecryptHelper.getBuglyAppKey(d));
        assertEquals("ico", ActivityHelper.getIcoName(d));
        assertEquals("https://splash", WindowUtils.getSplashUrl(d));
        assertEquals("New version", DialogStyleHelper.getUpdateTitle(d));
        assertEquals("Later", DialogStyleHelper.getOpenNoticeConfirmText(d));
        assertEquals("#111111", DialogStyleHelper.getDialogTitleColor(d));
        assertEquals("#222222", DialogUtils.getDialogConfirmColor(d));
        assertEquals("#333333", ButtonBinder.getDialogAdditionalColor(d));
        // List equality compares elements, so both getters must return the parsed AppsList
        // entries.
        assertEquals(app.AppsList, AppInfoHelper.getAppsListOf(app));
        assertEquals(app.AppsList, ViewHelper.getAppsList(app));
        assertEquals("Msg", ToastUtils.getActionMsg(apps));
        assertEquals("Go", DialogUtils.getConfirmText(apps));
        assertEquals("Body", com.torranix.Ui.CardView.DialogHelper.getAppsActionBody(apps));
        assertSame(AppConfig.appSign, com.torranix.Ui.CardView.DialogHelper.getAppSign());
        assertEquals(1, com.torranix.Model.AppInfoHelper.getAppsIsSign(sign));
        assertEquals(1, ActivityHelper.getActionConfirmAction(sign));
        assertEquals("https://action", ViewHelper.getConfirmActionBody(sign));
        // Matches the statusFlag of 1 that setup leaves when the notice is on.
        assertEquals(1, PackageUtils.getStatusFlag());
        assertTrue(AppInfoHelper.isAppsEnabled());
        // The getter must return the value of muhua.muhua itself.
        assertEquals(muhua.muhua, com.torranix.Ui.CardView.DialogHelper.getMuhuaValue());
        // Only non-null is checked here; the table strings' contents are not compared.
        assertNotNull(PackageUtils.getFirstTableString());
        assertNotNull(PackageUtils.getSecondTableString());
        assertNotNull(SignatureUtils.getTableString());
    }

    @Test
    public void helpersMakeTheirAndroidCalls() throws Exception {
        // Each helper wraps one Android call, and the test checks that call's visible effect.
        Activity activity = screen();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The builder helpers return the same builder, so calls can be chained.
        assertSame(builder, ViewHelper.setDialogMessage(builder, "m"));
        assertSame(builder, com.torranix.Ui.DialogHelper.buildNegativeButton(builder, "n", null));
        AlertDialog dialog = ActivityHelper.createAlertDialog(builder);
        dialog.show();
        Button button = com.torranix.Ui.CardView.DialogHelper.getDialogButton(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("n", button.getText().toString());
        ButtonBinder.setButtonText(button, "t");
        ToastUtils.setButtonTextColor(button, Color.RED);
        SecurityCheckHelper.setButtonVisibility(button, View.INVISIBLE);
        // setSingleLineCompat with true leaves the button at one line at most.
        com.torranix.Ui.DialogHelper.setSingleLineCompat(button, true);
        assertEquals("t", button.getText().toString());
        assertEquals(Color.RED, button.getCurrentTextColor());
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(1, button.getMaxLines());

        ImageView image = new ImageView(activity);
        DecryptHelper.setImageScaleType(image, ImageView.ScaleType.CENTER);
        assertEquals(ImageView.ScaleType.CENTER, image.getScaleType());
        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 2);
        com.torranix.Model.AppInfoHelper.applyLayoutParams(layout, params);
        assertSame(params, layout.getLayoutParams());
        CardView card = new CardView(activity);
        DialogStyleHelper.setCardRadius(card, 12f);
        // The card's background must be a GradientDrawable with corner radius 12.
        assertEquals(12f, ((GradientDrawable) card.getBackground()).getCornerRadius(), 0f);
        activity.getWindow().setStatusBarColor(Color.BLUE);
        assertEquals(Color.BLUE, WindowUtils.getStatusBarColor(activity.getWindow()));
        // Inflates the actionbar_back layout with no parent; only a non-null view is checked.
        assertNotNull(ViewHelper.inflateView(LayoutInflater.from(activity), activity.getResources().getLayout(R.layout.actionbar_back), null));
        assertEquals(TextUtils.TruncateAt.MARQUEE, PackageUtils.getEllipsizeMode());

        assertNotNull(ToastUtils.makeToast(activity, "x", 0));
        ToastUtils.showToast(activity, "hi", true);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        Intent intent = ActivityHelper.setIntentType(new Intent(Intent.ACTION_SEND), "text/plain");
        assertEquals("text/plain", intent.getType());
        ActivityHelper.startActivityIfReady(activity, intent);
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
        assertNotNull(DialogUtils.getSharedPrefs(activity, "p", 0));
        // The platform's app icon size must resolve to a positive pixel size.
        assertTrue(AppInfoHelper.getDimensionSize(activity.getResources(), android.R.dimen.app_icon_size) > 0);
        String packageName = activity.getPackageName();
        assertEquals(packageName, AppInfoHelper.getPackageName(PackageUtils.getPackageInfo(activity.getPackageManager(), packageName, 0)));
        assertEquals(Color.parseColor("#222222"), AppInfoHelper.parseColor("#222222"));
        assertEquals(2, SignatureUtils.getSignatureBytes(new Signature(new byte[]{1, 2})).length);
        // getAppVersion returns exactly the asset text that readAssetText gives.
        assertEquals(torranix.readAssetText(activity), PackageUtils.getAppVersion(activity));
        assertNotNull(PackageUtils.getAppVersion(activity));
    }

    @Test
    public void helpersMakeTheirJavaCalls() throws Exception {
        // The end index is exclusive, so 1 to 3 of "abcd" gives "bc".
        assertEquals("bc", DecryptHelper.substringOf("abcd", 1, 3));
        // Finds the private field secret and makes it accessible, so its value "s" can be read.
        Field field = DialogUtils.getDeclaredFieldOf(NoticeDialogTest.class, "secret");
        DialogUtils.setFieldAccessible(field, true);
        assertEquals("s", DecryptHelper.getFieldValue(field, this));
        ParamSet.ParamSetBuilder params = new ParamSet.ParamSetBuilder();
        assertSame(params.items, DecryptHelper.getItemList(params));
        List<Object> list = new ArrayList<>();
        assertTrue(AppInfoHelper.addToList(list, "x"));
        assertEquals(1, ViewHelper.countList(list));
        assertEquals("x", SignatureUtils.iteratorOf(list).next());
        HashMap<Object, Object> map = new HashMap<>();
        WindowUtils.putInMap(map, "k", "v1");
        // putInMap returns the previous value, so the second put under "k" yields "v1".
        assertEquals("v1", WindowUtils.putInMap(map, "k", "v2"));
        Properties properties = new Properties();
        properties.setProperty("k", "v");
        assertEquals("v", SecurityCheckHelper.readProperty(properties, "k"));
        assertEquals(String.class, SecurityCheckHelper.getObjectClass("o"));
        // A SHA-256 digest of no input is 32 bytes long.
        assertEquals(32, com.torranix.Ui.CardView.DialogHelper.digestMessage(MessageDigest.getInstance("SHA-256")).length);
        // URL encoding turns the space into '+', so "a b" becomes "a+b".
        assertEquals("a+b", EncodingHelper.encodeUrl("a b", "UTF-8"));
        assertTrue(com.torranix.Model.AppInfoHelper.containsText("abc", "b"));
        assertEquals("C", com.torranix.Model.AppInfoHelper.getStackClassName(new StackTraceElement("C", "m", "f", 1)));
        // readStream returns the number of bytes read: 3 from a three-byte stream into an
        // eight-byte buffer.
        assertEquals(3, ActivityHelper.readStream(new ByteArrayInputStream(new byte[]{1, 2, 3}), new byte[8]));
        ClickHandler handler = new ClickHandler();
        ResponseCallback callback = new ResponseCallback() {
        };
        ButtonBinder.bindClick(handler, callback);
        assertSame(callback, handler.callback);
        // Called with "false" and 10 seconds, waitWithTimeout must return 1.
        assertEquals(1, SignatureUtils.waitWithTimeout("false", 10, TimeUnit.SECONDS));
        // System.err is swapped for a buffer and restored in finally, so printException's output
        // can be checked without leaking into other tests.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            PackageUtils.printException(new UnsupportedEncodingException("enc"));
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("enc"));
    }

    @Test
    public void borderViewsRestyleWhenDrawn() {
        Activity activity = screen();
        // A bare Canvas is enough, because drawing is what applies the styling.
        Canvas canvas = new Canvas();
        BorderEditText edit = new BorderEditText(activity);
        edit.draw(canvas);
        // After drawing, the edit field has red text, a black hint, centered gravity, one line at
        // most, and a background with corner radius 45.
        assertEquals(Color.RED, edit.getCurrentTextColor());
        assertEquals(Color.BLACK, edit.getCurrentHintTextColor());
        assertEquals(Gravity.CENTER, edit.getGravity());
        assertEquals(1, edit.getMaxLines());
        assertEquals(45f, ((GradientDrawable) edit.getBackground()).getCornerRadius(), 0f);
        BorderColorButton button = new BorderColorButton(activity);
        button.draw(canvas);
        // After drawing, the button has white text, one line at most, and a background with corner
        // radius 45.
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals(1, button.getMaxLines());
        assertEquals(45f, ((GradientDrawable) button.getBackground()).getCornerRadius(), 0f);
    }
}
