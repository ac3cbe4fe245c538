/*
 * View model of the register screen. Two-way fields hold the account and both passwords, and
 * commands turn taps into events or set the agreement flag. register checks in order that the
 * three fields are filled, that the passwords match and that the agreement is ticked, stopping at
 * the first failure with a tip. It then shows the progress dialog, sends the request, and finishes
 * the screen when the response code means success.
 */
package com.zenrevio.hotel.luglogin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import common.core.network.AppRepository;
import common.core.network.ApiService;
import common.core.network.ApiObserver;
import common.core.helper.ResponseCode;
import common.mvvm.binding.command.UiCommand;
import common.mvvm.utils.TextCheck;
import common.mvvm.utils.ToastHelper;

import com.zenrevio.lugbeans.LugUserInfoResp;
import com.vmbind.base.BaseViewModel;

import java.util.HashMap;

public class LugRegisterViewModel extends BaseViewModel<AppRepository> {
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");

    public MutableLiveData<Void> passwordToggleEvent = new MutableLiveData<>();
    public MutableLiveData<Void> confirmPasswordToggleEvent = new MutableLiveData<>();
    public MutableLiveData<Void> submitEvent = new MutableLiveData<>();

    /**
     * Set only through agreeCommand, and register refuses to proceed while it is false.
     */
    public boolean agreed = false;

    public UiCommand<Boolean> agreeCommand = new UiCommand<>(this::setAgreed);

    /**
     * These commands only emit Void events, leaving the toggling and the submit handling to
     * whoever observes them.
     */
    public UiCommand passwordToggleCommand = new UiCommand(() -> passwordToggleEvent.setValue(null));
    public UiCommand confirmPasswordToggleCommand = new UiCommand(() -> confirmPasswordToggleEvent.setValue(null));
    public UiCommand registerCommand = new UiCommand(() -> submitEvent.setValue(null));

    public LugRegisterViewModel(@NonNull Application application) {
        super(application);
    }

    private void setAgreed(Boolean val) {
        agreed = val;
    }

    public void register() {
        if (TextCheck.isEmpty(account.get())) {
            ToastHelper.showTip("用户名不能为空");
            return;
        }
        if (TextCheck.isEmpty(password.get())) {
            ToastHelper.showTip("密码不能为空");
            return;
        }
        if (TextCheck.isEmpty(confirmPassword.get())) {
            ToastHelper.showTip("确认密码不能为空");
            return;
        }
        // The comparison is exact and case-sensitive: "abc" against "Abc" stops with the mismatch
        // tip.
        if (!password.get().equals(confirmPassword.get())) {
            ToastHelper.showTip("两次输入的密码不一致");
            return;
        }
        if (!agreed) {
            ToastHelper.showTip("请勾选用户协议和隐私政策");
            return;
        }
        showDialog();
        // Only the account and password are sent, and the confirmation stays local.
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account.get());
        map.put("password", password.get());
        ApiService.getInstance().register(map).subscribe(new ApiObserver<LugUserInfoResp>() {
            @Override
            public void onFailure(@NonNull String msg) {
                super.onFailure(msg);
                ToastHelper.showText("注册失败");
            }

            @Override
            public void onFinish(boolean success, @Nullable LugUserInfoResp resp, @Nullable Throwable throwable) {
                super.onFinish(success, resp, throwable);
                // Closing the progress dialog here, not in onSuccess or onFailure, keeps one place
                // for both outcomes.
                LugRegisterViewModel.this.dismissDialog();
            }

            @Override
            @NonNull
            public Class<LugUserInfoResp> getResultType() {
                return LugUserInfoResp.class;
            }

            @Override
            public void onSuccess(LugUserInfoResp res) {
                super.onSuccess(res);
                // A response can arrive with a non-success code. Then the server's message is
                // shown, and the screen stays open for another try.
                if (ResponseCode.Companion.isSuccess(res.getCode())) {
                    ToastHelper.showText("注册成功");
                    LugRegisterViewModel.this.finish();
                } else {
                    ToastHelper.showText(res.getMessage());
                }
            }
        });
    }
}
