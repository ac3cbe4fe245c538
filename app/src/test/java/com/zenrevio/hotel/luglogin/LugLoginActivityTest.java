/*
 * Drives the login screen end to end. Fields are typed through ScreenTestSupport, buttons are
 * clicked, and the outcome is read from Robolectric's toast, dialog and started-intent shadows.
 * Tests that reach the server first register an account through ApiService and wait for its
 * callback, so the later sign-in finds the account. Because the response arrives asynchronously,
 * waitFor holds each test until the expected state appears.
 */
package com.zenrevio.hotel.luglogin;

import static com.zenrevio.hotel.luglogin.ScreenTestSupport.type;
import static com.zenrevio.hotel.luglogin.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrevio.base.BaseApp;
import com.zenrevio.hotel.lugfeedback.LugFeedbackActivity;
import com.zenrevio.hotel.lugwebsite.LugWebsiteActivity;
import com.zenrevio.lugbeans.LugSPKey;
import com.zenrevio.lugbeans.LugUserInfo;

import common.core.helper.UserInfoCache;
import common.thirdparty.tools.storage.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import client.android.yixiaotong.ld.R;
import common.core.network.ApiObserver;
import common.core.network.ApiService;
import com.zenrevio.lugbeans.LugUserInfoResp;

@RunWith(RobolectricTestRunner.class)
public class LugLoginActivityTest {

    private LugLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the activity is built, so any request the screen makes has
        // a server to answer it.
        ScreenTestSupport.startBackend();
        activity = Robolectric.buildActivity(LugLoginActivity.class).setup().get();
        ShadowDialog.reset(); // the SDK's notice shows on the first screen; only this screen's dialogs count
    }

    /**
     * Fills both fields and ticks the agreement box before clicking, so the click passes every
     * local check and the request goes to the server.
     */
    private void signIn(String account, String password) {
        type(activity, R.id.et_account, account);
        type(activity, R.id.et_password, password);
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
    }

    private static void registerAccount(String account, String password) throws Exception {
        Map<String, String> fields = new HashMap<>();
        fields.put("account", account);
        fields.put("password", password);
        // A one-element array lets the anonymous observer set a flag that the enclosing method can
        // read, since captured locals must be effectively final.
        boolean[] done = {false};
        ApiService.getInstance().register(fields).subscribe(new ApiObserver<LugUserInfoResp>() {
            @Override
            public Class<LugUserInfoResp> getResultType() {
                return LugUserInfoResp.class;
            }

            @Override
            public void onFinish(boolean success, LugUserInfoResp result, Throwable throwable) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void signsInAgainstTheBackendAndKeepsTheUser() throws Exception {
        registerAccount("alice", "secret1");
        signIn("alice", "secret1");
        // The dialog must already exist right after the click, before any response has arrived.
        assertNotNull(ShadowDialog.getLatestDialog());
        // A successful sign-in ends with the activity finishing. Waiting for that means every
        // check below sees the final state.
        waitFor(activity::isFinishing);

        // 登录成功 is the success toast, and by now the dialog shown during the request must be
        // dismissed.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The signed-in user must be stored twice: as a cached LugUserInfo, and in the shared
        // preferences file. The preferences must hold the same token and the account, and no
        // password key may be written.
        LugUserInfo cached = UserInfoCache.read(BaseApp.getInstance(), LugUserInfo.class);
        assertEquals("alice", cached.getAccount());
        android.content.SharedPreferences prefs =
                BaseApp.getInstance().getSharedPreferences(PrefStore.NAME, Context.MODE_PRIVATE);
        assertEquals(cached.getToken(), prefs.getString(LugSPKey.appToken, null));
        assertEquals("alice", prefs.getString(LugSPKey.account, null));
        assertFalse(prefs.contains(LugSPKey.psd));
    }

    @Test
    public void missingInputShowsItsTextAndSendsNothing() {
        activity.findViewById(R.id.btn_login).performClick();
        // The checks run in the order account, password, agreement, and each click stops at the
        // first one that fails. Filling the fields one at a time therefore walks through all three
        // messages.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_account, "bob");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_password, "pw");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // No dialog and an activity that is not finishing together show that no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedLoginClearsThePasswordAndShowsTheBackendsMessage() throws Exception {
        registerAccount("carol", "right");
        // Uses a wrong password for an existing account. The password field is cleared, which is
        // what waitFor watches, and the toast shows the backend's own message, 密码错误.
        signIn("carol", "wrong");
        waitFor(() -> ((EditText) activity.findViewById(R.id.et_password)).length() == 0);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // An unknown account gets a different backend message, 账号不存在.
        signIn("nobody", "pw");
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedRequestShowsTheFailureText() throws Exception {
        // The base URL points at an address the request cannot reach, so the request itself fails.
        // The generic text 登录失败 is shown instead of a backend message, and the dialog must still
        // be closed.
        System.setProperty("api.base.url", "http://127.0.0.1:1");
        signIn("dave", "pw");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginButtonIsEnabledOnlyWhileBothFieldsHoldText() {
        // The button stays disabled until both fields hold text. Its background is
        // lug_sp_primary_corner while enabled and lug_sp_corner_grey while disabled, and clearing
        // either field switches both back.
        Button login = activity.findViewById(R.id.btn_login);
        assertFalse(login.isEnabled());
        type(activity, R.id.et_account, "eve");
        assertFalse(login.isEnabled());
        type(activity, R.id.et_password, "pw");
        assertTrue(login.isEnabled());
        assertEquals(R.drawable.lug_sp_primary_corner, shadowOf(login.getBackground()).getCreatedFromResId());
        type(activity, R.id.et_account, "");
        assertFalse(login.isEnabled());
        assertEquals(R.drawable.lug_sp_corner_grey, shadowOf(login.getBackground()).getCreatedFromResId());
    }

    @Test
    public void eyeIconTogglesThePassword() {
        // The field starts at input type 129. One click on the eye gives 128 with the show icon,
        // and a second click returns to 129 with the hint icon.
        EditText password = activity.findViewById(R.id.et_password);
        ImageView eye = activity.findViewById(R.id.iv_password_eye);
        assertEquals(129, password.getInputType());
        eye.performClick();
        assertEquals(128, password.getInputType());
        assertEquals(R.drawable.icon_login_password_show, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(129, password.getInputType());
        assertEquals(R.drawable.icon_login_password_hint, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void linksAndButtonsOpenTheirScreens() {
        TextView agreement = activity.findViewById(R.id.tv_agreement);
        // Index 1 of the agreement text's clickable spans is the privacy-policy link, titled 隐私政策.
        // Index 0 is the user agreement, as the register test shows.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        spans[1].onClick(agreement);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LugWebsiteActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        LugWebsiteActivity page = Robolectric.buildActivity(LugWebsiteActivity.class, web).setup().get();
        // The page's WebView is the first child of the content view. Its last loaded URL must be
        // the backend's base URL followed by /protocol/private.html.
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ScreenTestSupport.backend.baseUrl() + "/protocol/private.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私政策", page.getTitle());

        // Register opens LugRegisterActivity, feedback opens LugFeedbackActivity with flag 3, and
        // back finishes the login screen. Each getNextStartedActivity call takes one intent off
        // the queue, so the clicks and the reads must stay in the same order.
        activity.findViewById(R.id.tv_register).performClick();
        assertEquals(LugRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_feedback).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(LugFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(3, feedback.getIntExtra("flag", 0));
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipIsHiddenWhenAUserIsCached() throws Exception {
        // With no cached user the tip is shown. After a successful sign-in stores one, a newly
        // built login screen hides the tip.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tip).getVisibility());
        registerAccount("frank", "pw");
        signIn("frank", "pw");
        waitFor(activity::isFinishing);
        LugLoginActivity again = Robolectric.buildActivity(LugLoginActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_tip).getVisibility());
    }
}
