/*
 * Exercises the registration screen the same way the login tests do: typing through
 * ScreenTestSupport, clicking, then reading toasts, dialogs and started intents from Robolectric's
 * shadows. The register helper sets all three fields and the agreement box in a fixed order before
 * clicking. Server-bound cases wait either for the activity to finish or for a toast. Accounts
 * registered earlier in a test stay on the backend, which the taken-account and sign-in tests rely
 * on.
 */
package com.zenrevio.hotel.luglogin;

import static com.zenrevio.hotel.luglogin.ScreenTestSupport.type;
import static com.zenrevio.hotel.luglogin.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrevio.hotel.lugwebsite.LugWebsiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import client.android.yixiaotong.ld.R;

@RunWith(RobolectricTestRunner.class)
public class LugRegisterActivityTest {

    private LugRegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.startBackend();
        activity = Robolectric.buildActivity(LugRegisterActivity.class).setup().get();
        ShadowDialog.reset(); // the SDK's notice shows on the first screen; only this screen's dialogs count
    }

    /**
     * With agree set to false the box is left unchecked, so when the fields are otherwise valid,
     * only the agreement check can fail.
     */
    private void register(String account, String password, String confirm, boolean agree) {
        type(activity, R.id.et_account, account);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_confirm_password, confirm);
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(agree);
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registeredAccountCanSignIn() throws Exception {
        // The register screen is built from the intent that the login screen's link starts, so it
        // runs as it would when opened from there. The login screen stays alive for the sign-in
        // that follows.
        LugLoginActivity login = Robolectric.buildActivity(LugLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        activity = Robolectric.buildActivity(LugRegisterActivity.class, opened).setup().get();
        register("grace", "pw123", "pw123", true);
        // A successful registration finishes the screen and shows 注册成功. The new account must then
        // sign in on the original login screen.
        waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_account, "grace");
        type(login, R.id.et_password, "pw123");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badInputShowsItsTextAndSendsNothing() {
        // Each row holds the account, the password, the confirmation and the expected toast.
        // Because the checks run in order, each row leaves exactly one thing wrong. For example,
        // "h", "a", "b" passes every empty-field check and fails on the mismatch.
        String[][] cases = {
                {"", "a", "a", "用户名不能为空"},
                {"h", "", "a", "密码不能为空"},
                {"h", "a", "", "确认密码不能为空"},
                {"h", "a", "b", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            register(c[0], c[1], c[2], true);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Valid fields with the box unchecked reach the last check. No dialog and no finish show
        // that no case sent anything.
        register("h", "a", "a", false);
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void takenAccountShowsTheBackendsMessage() throws Exception {
        // The first registration must finish before a fresh screen tries the same account with
        // another password, which the backend refuses with 账号已存在.
        register("heidi", "pw", "pw", true);
        waitFor(activity::isFinishing);
        activity = Robolectric.buildActivity(LugRegisterActivity.class).setup().get();
        register("heidi", "other", "other", true);
        waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerButtonIsEnabledOnlyWhileAllFieldsHoldText() {
        Button button = activity.findViewById(R.id.btn_register);
        type(activity, R.id.et_account, "ivan");
        type(activity, R.id.et_password, "pw");
        assertFalse(button.isEnabled());
        type(activity, R.id.et_confirm_password, "pw");
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.lug_sp_primary_corner, shadowOf(button.getBackground()).getCreatedFromResId());
        type(activity, R.id.et_password, "");
        assertFalse(button.isEnabled());
        assertEquals(R.drawable.lug_sp_corner_grey, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachEyeTogglesItsOwnField() {
        // The eyes work independently: the password eye changes only its own field. Toggling the
        // confirm eye twice still leaves the password field at 128.
        EditText password = activity.findViewById(R.id.et_password);
        EditText confirm = activity.findViewById(R.id.et_confirm_password);
        ImageView confirmEye = activity.findViewById(R.id.iv_confirm_password_eye);
        activity.findViewById(R.id.iv_password_eye).performClick();
        assertEquals(128, password.getInputType());
        assertEquals(129, confirm.getInputType());
        confirmEye.performClick();
        assertEquals(128, confirm.getInputType());
        assertEquals(R.drawable.icon_login_password_show, shadowOf(confirmEye.getDrawable()).getCreatedFromResId());
        confirmEye.performClick();
        assertEquals(129, confirm.getInputType());
        assertEquals(128, password.getInputType());
    }

    @Test
    public void agreementLinkOpensItsPage() {
        TextView agreement = activity.findViewById(R.id.tv_agreement);
        // Span 0 is the user-agreement link. Unlike the login test, the URL is checked on the
        // intent extra rather than by opening the page.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        spans[0].onClick(agreement);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LugWebsiteActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        assertEquals(ScreenTestSupport.backend.baseUrl() + "/protocol/user.html", web.getStringExtra("url"));
    }

    @Test
    public void keyboardOpensOnTheAccountField() {
        // The account field holds focus as soon as setup finishes, without any click.
        assertTrue(activity.findViewById(R.id.et_account).hasFocus());
    }
}
