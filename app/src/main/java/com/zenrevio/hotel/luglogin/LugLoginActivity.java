/*
 * Builds the login screen: it attaches text watchers to the account and password fields, draws the
 * agreement sentence with two tappable links, and flips the password mask each time the view
 * model's refreshTrigger fires. The view model comes from initViewModel, and the watcher reads its
 * account and password fields, so the login button follows those values rather than the raw edit
 * text. onCreate hides the tip when an account is already cached. initData and initViewObservable
 * do the wiring, and all of these act on the inherited binding and viewModel.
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
import androidx.databinding.Observable;

import app.ui.databinding.LugActivityLoginBinding;
import common.core.helper.UserInfoCache;
import common.mvvm.utils.ScreenHelper;
import common.mvvm.utils.WindowStyle;

import com.zenrevio.base.BaseApp;
import com.zenrevio.base.BaseAt;
import com.zenrevio.hotel.lugwebsite.LugWebsiteActivity;
import com.zenrevio.lugbeans.Constant;
import com.zenrevio.lugbeans.LugUserInfo;
import com.qq.e.R;

public class LugLoginActivity extends BaseAt<LugActivityLoginBinding, LugLoginViewModel> {


    @Override
    public void initData() {
        super.initData();
        // One watcher instance serves both fields, so an edit to either one re-checks whether the
        // login button may be enabled.
        LoginTextWatcher tw = new LoginTextWatcher();
        binding.etAccount.addTextChangedListener(tw);
        binding.etPassword.addTextChangedListener(tw);
        setAgreementText();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.tvTitle.setText(getString(R.string.app_name));
        // refreshTrigger never holds a value and is only fired, and each firing toggles the mask
        // once, so the input type and the eye icon must stay in step: the masked type goes with
        // the hint icon.
        viewModel.refreshTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // When the field has exactly the masked type, it is switched to the password
                // variation alone and the show icon is set; any other type is put back to masked.
                // Changing the input type moves the cursor, so both branches place it at the
                // length of the trimmed text. That is the end unless the text has surrounding
                // spaces, and an empty or all-space field is skipped.
                if (binding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivPasswordEye.setImageResource(client.android.yixiaotong.ld.R.drawable.icon_login_password_show);
                    if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                        binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
                    }
                } else {
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivPasswordEye.setImageResource(client.android.yixiaotong.ld.R.drawable.icon_login_password_hint);
                    if (!TextUtils.isEmpty(binding.etPassword.getText().toString().trim())) {
                        binding.etPassword.setSelection(binding.etPassword.getText().toString().trim().length());
                    }
                }
            }
        });


    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return client.android.yixiaotong.ld.R.layout.lug_activity_login;
    }

    @Override
    public LugLoginViewModel initViewModel() {
        return new LugLoginViewModel(BaseApp.getInstance());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowStyle.apply(this, true);
        ScreenHelper.setup(this);
        // A cached record with a non-empty account hides the tip, which the view model starts as
        // visible; a missing record or a blank account leaves it shown.
        LugUserInfo userInfo = UserInfoCache.read(BaseApp.getInstance(), LugUserInfo.class);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())) {
            viewModel.tipVisibility.set(View.GONE);
        }
    }

    /**
     * 设置用户协议和隐私政策文字
     */
    public void setAgreementText() {
        // Worked example: the lead-in is 7 characters and each bracketed title is 6, so the user
        // agreement runs from 7 to 13 and the privacy policy from 14 to 20, the end of the
        // 20-character text.
        String agreement = "我已阅读并同意" + "《用户协议》" + "和" + "《隐私政策》";
        SpannableString spStr = new SpannableString(agreement);
        //用户协议
        LoginAgreementSpan loginUserAgreementSpan = new LoginAgreementSpan(Constant.INSTANCE.getProtocol_user(), "用户协议");
        //隐私政策
        LoginAgreementSpan loginUserPrivacySpan = new LoginAgreementSpan(Constant.INSTANCE.getProtocol_private(), "隐私政策");
        // Each link gets its own colour span over the same range as its click span, because
        // attaching one span object a second time would move it rather than copy it.
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.kc.openset.R.color.colorPrimary));
        //可点击的颜色
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.kc.openset.R.color.colorPrimary));
        int agreementClickStart = agreement.indexOf("《用户协议》");
        int agreementClickEnd = agreementClickStart + "《用户协议》".length();
        int privacyClickStart = agreement.indexOf("《隐私政策》");
        int privacyClickEnd = privacyClickStart + "《隐私政策》".length();
        // Spans cover start inclusive to end exclusive, so each closing bracket, at end minus one,
        // is coloured and clickable and nothing after it is.
        spStr.setSpan(agreementColorSpan, agreementClickStart, agreementClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(privacyColorSpan, privacyClickStart, privacyClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(loginUserAgreementSpan, agreementClickStart, agreementClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(loginUserPrivacySpan, privacyClickStart, privacyClickEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the text view does not pass taps on to the ClickableSpans.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(Color.parseColor("#36969696"));
        binding.tvAgreement.setText(spStr);
    }

    /**
     * Click span for one agreement link: a tap opens the stored url in the website screen under
     * the given title.
     */
    public class LoginAgreementSpan extends ClickableSpan {

        public String url;
        public String title;

        public LoginAgreementSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View widget) {
            LugWebsiteActivity.invoke(widget.getContext(), url, title);
        }

        /**
         * Not calling super skips ClickableSpan's default link colour as well as its underline, so
         * the colour from the matching ForegroundColorSpan is what shows.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }

    public class LoginTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the view model's fields, not the edited text: both non-empty enables the
            // button with the primary background, and otherwise it is disabled and grey.
            if (viewModel.account.get().length() > 0 && viewModel.password.get().length() > 0) {
                binding.btnLogin.setEnabled(true);
                binding.btnLogin.setBackground(getResources().getDrawable(client.android.yixiaotong.ld.R.drawable.lug_sp_primary_corner));
            } else {
                binding.btnLogin.setEnabled(false);
                binding.btnLogin.setBackground(getResources().getDrawable(client.android.yixiaotong.ld.R.drawable.lug_sp_corner_grey));
            }
        }
    }
}
