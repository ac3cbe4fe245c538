/*
 * Builds the register screen: three input fields share one watcher, the agreement sentence carries
 * two tappable links, and handlers react to events from the view model. initViewObservable
 * subscribes to the password toggle, confirm-password toggle and submit events; submit hides the
 * keyboard and then calls viewModel.register. The keyboard opens on the account field during
 * initData. The register button is enabled only while all three values, read from the view model,
 * are non-empty. The two password toggles work alike, but each acts on its own field and eye icon.
 */
package com.zenrevio.hotel.luglogin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.ui.databinding.LugActivityRegisterBinding;
import common.mvvm.utils.ScreenHelper;

import client.android.yixiaotong.ld.R;

import com.zenrevio.base.BaseApp;
import com.zenrevio.base.BaseAt;
import com.zenrevio.hotel.lugwebsite.LugWebsiteActivity;
import com.zenrevio.lugbeans.Constant;
import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Global Usage：注册页面
 */
public class LugRegisterActivity extends BaseAt<LugActivityRegisterBinding, LugRegisterViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.lug_activity_register;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return 10;
    }

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    @Override
    public LugRegisterViewModel initViewModel() {
        return new LugRegisterViewModel(BaseApp.getInstance());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.prepare(this);
        ScreenHelper.setup(this);

    }

    @Override
    public void initData() {
        super.initData();
        // Opens the soft keyboard on the account field as soon as data is set up, so typing can
        // start without a tap.
        KeyboardUtils.showSoftInput(binding.etAccount);
        // One watcher is attached to all three fields, so a change to any of them re-checks the
        // register button.
        RegisterTextWatcher rtw = new RegisterTextWatcher();
        binding.etAccount.addTextChangedListener(rtw);
        binding.etPassword.addTextChangedListener(rtw);
        binding.etConfirmPassword.addTextChangedListener(rtw);
        setAgreementText();
    }

    /**
     * 设置用户协议和隐私政策文字
     */
    public void setAgreementText() {
        String agreement = "我已阅读并同意" + "《用户协议》" + "和" + "《隐私政策》";
        SpannableString spStr = new SpannableString(agreement);
        //用户协议
        RegisterAgreementSpan loginUserAgreementSpan = new RegisterAgreementSpan(Constant.INSTANCE.getProtocol_user(), "用户协议");
        //隐私政策
        RegisterAgreementSpan loginUserPrivacySpan = new RegisterAgreementSpan(Constant.INSTANCE.getProtocol_private(), "隐私政策");
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.kc.openset.R.color.colorPrimary));
        //可点击的颜色
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.kc.openset.R.color.colorPrimary));
        // Worked example: the lead-in is 7 characters and each bracketed title is 6, so the user
        // agreement spans 7 to 13 and the privacy policy 14 to 20, the end of the text.
        int agreementClickStart = agreement.indexOf("《用户协议》");
        int agreementClickEnd = agreementClickStart + "《用户协议》".length();
        int privacyClickStart = agreement.indexOf("《隐私政策》");
        int privacyClickEnd = privacyClickStart + "《隐私政策》".length();
        // Colour and click spans share each range and are separate objects; all spans are
        // inclusive at start and exclusive at end, so each closing bracket is included.
        spStr.setSpan(agreementColorSpan, agreementClickStart, agreementClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(privacyColorSpan, privacyClickStart, privacyClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(loginUserAgreementSpan, agreementClickStart, agreementClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(loginUserPrivacySpan, privacyClickStart, privacyClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the ClickableSpans, and the highlight colour is what
        // shows while a link is pressed.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(Color.parseColor("#36969696"));
        binding.tvAgreement.setText(spStr);
    }

    /**
     * Click span for one agreement link: a tap opens the url in the website screen with the title.
     */
    public class RegisterAgreementSpan extends ClickableSpan {
        public String url;
        public String title;

        public RegisterAgreementSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }


        @Override
        public void onClick(@NonNull View widget) {
            LugWebsiteActivity.invoke(widget.getContext(), url, title);
        }

        /**
         * Skipping super also drops ClickableSpan's default link colour, leaving the
         * ForegroundColorSpan's colour in place.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // observeForever registers without a lifecycle owner, so these observers are not removed
        // when the activity stops. Each one forwards the event object, which the handlers ignore.
        viewModel.passwordToggleEvent.observeForever(o -> onPasswordVisibilityToggled(o));
        viewModel.confirmPasswordToggleEvent.observeForever(o -> onRepeatPasswordVisibilityToggled(o));
        viewModel.submitEvent.observeForever(o -> onRegisterSubmitted(o));
    }


    private void onPasswordVisibilityToggled(Object o) {
        // The masked type, text class plus password variation, switches to the password variation
        // alone with the show icon, and any other type goes back to masked with the hint icon. The
        // cursor is then put at the trimmed text's length unless that text is empty.
        if (binding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivPasswordEye.setImageResource(R.drawable.icon_login_password_show);
            if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
            }
        } else {
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivPasswordEye.setImageResource(R.drawable.icon_login_password_hint);
            if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
            }
        }
    }

    private void onRepeatPasswordVisibilityToggled(Object o) {
        // Same flip as the password field, but on the confirm field and its own eye icon, so the
        // two masks switch independently.
        if (binding.etConfirmPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivConfirmPasswordEye.setImageResource(R.drawable.icon_login_password_show);
            if (!TextUtils.isEmpty(binding.etConfirmPassword.getText().toString().trim())) {
                binding.etConfirmPassword.setSelection(binding.etConfirmPassword.getText().toString().trim().length());
            }
        } else {
            binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivConfirmPasswordEye.setImageResource(R.drawable.icon_login_password_hint);
            if (!TextUtils.isEmpty(binding.etConfirmPassword.getText().toString().trim())) {
                binding.etConfirmPassword.setSelection(binding.etConfirmPassword.getText().toString().trim().length());
            }
        }
    }


    private void onRegisterSubmitted(Object o) {
        // The keyboard is closed before register is called, so it is gone whatever register then
        // does.
        KeyboardUtils.hideSoftInput(this);
        viewModel.register();
    }

    public class RegisterTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only emptiness is checked here, so a password and a confirmation that differ still
            // enable the button. For example, account "a", password "1" and an empty confirmation
            // leave it disabled and grey.
            if (viewModel.account.get().length() > 0
                    && viewModel.password.get().length() > 0
                    && viewModel.confirmPassword.get().length() > 0) {
                binding.btnRegister.setEnabled(true);
                binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.lug_sp_primary_corner));
            } else {
                binding.btnRegister.setEnabled(false);
                binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.lug_sp_corner_grey));
            }
        }
    }
}
