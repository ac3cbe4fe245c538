/*
 * Holds the login screen's state and commands and sends the login request. account and password
 * hold the entered values, agreed is set through agreeCommand, and tipVisibility starts visible
 * for the activity to hide. Each command runs a private handler. login checks the input, shows a
 * dialog, posts account and password, and on a success code stores the returned user info, token
 * and account before finishing. refreshTrigger is only fired, and the activity listens to it to
 * toggle the password mask.
 */
package com.zenrevio.hotel.luglogin;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import common.core.network.AppRepository;
import common.core.network.ApiService;
import common.core.network.ApiObserver;
import common.core.helper.UserInfoCache;
import common.core.helper.ResponseCode;
import common.thirdparty.tools.storage.PrefStore;
import common.mvvm.binding.command.UiCommand;
import common.mvvm.utils.TextCheck;
import common.mvvm.utils.ToastHelper;

import com.zenrevio.base.BaseApp;
import com.zenrevio.hotel.lugfeedback.LugFeedbackActivity;
import com.zenrevio.lugbeans.LugSPKey;
import com.zenrevio.lugbeans.LugUserInfoResp;
import com.vmbind.base.BaseViewModel;

import java.util.HashMap;

public class LugLoginViewModel extends BaseViewModel<AppRepository> {
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    /**
     * Typed Void so it never holds a value; it exists only to notify listeners.
     */
    public ObservableField<Void> refreshTrigger = new ObservableField<>();
    public UiCommand refreshCommand = new UiCommand(this::refreshBindings);

    public ObservableField<Integer> tipVisibility = new ObservableField<>(View.VISIBLE);


    /**
     * Starts false, so login is refused until agreeCommand passes true.
     */
    public boolean agreed = false;

    public UiCommand<Boolean> agreeCommand = new UiCommand<>(this::setAgreed);

    public UiCommand backCommand = new UiCommand(this::onBackClicked);
    public UiCommand registerCommand = new UiCommand(this::onRegisterClicked);
    public UiCommand feedbackCommand = new UiCommand(this::onFeedbackClicked);
    public UiCommand loginCommand = new UiCommand(this::onLoginCommand);

    public LugLoginViewModel(@NonNull Application application) {
        super(application);
    }

    private void refreshBindings() {
        // set would not notify here because the value stays null and unchanged, so notifyChange
        // fires the callbacks; each call toggles the password mask once in the activity.
        refreshTrigger.notifyChange();
    }

    private void setAgreed(Boolean val) {
        agreed = val;
    }

    private void onBackClicked() {
        finish();
    }

    private void onRegisterClicked() {
        startActivity(LugRegisterActivity.class);
    }

    private void onFeedbackClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 3);
        startActivity(LugFeedbackActivity.class, bundle);
    }

    private void onLoginCommand() {
        login();
    }

    public void login() {
        // The checks run in order: account, then password, then agreement. The first one that
        // fails shows its tip and returns before any dialog or request.
        if (TextCheck.isEmpty(account.get())) {
            ToastHelper.showTip("用户名不能为空");
            return;
        }
        if (TextCheck.isEmpty(password.get())) {
            ToastHelper.showTip("密码不能为空");
            return;
        }
        if (!agreed) {
            ToastHelper.showTip("请勾选用户协议和隐私政策");
            return;
        }
        // The dialog opened here is closed in onFinish, which receives a success flag, not in
        // onSuccess or onFailure.
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account.get());
        map.put("password", password.get());
        ApiService.getInstance().login(map).subscribe(new ApiObserver<LugUserInfoResp>() {
            @Override
            public void onFailure(@NonNull String msg) {
                super.onFailure(msg);
                ToastHelper.showText("登录失败");
            }


            @Override
            public void onFinish(boolean success, @Nullable LugUserInfoResp resp, @Nullable Throwable throwable) {
                super.onFinish(success, resp, throwable);
                LugLoginViewModel.this.dismissDialog();
            }


            @Override
            @NonNull
            public Class<LugUserInfoResp> getResultType() {
                return LugUserInfoResp.class;
            }

            @Override
            public void onSuccess(LugUserInfoResp res) {
                super.onSuccess(res);
                // The request can arrive while its code reports failure; then the password field
                // is emptied, the server's message is shown and the screen stays open.
                if (ResponseCode.Companion.isSuccess(res.getCode())) {
                    UserInfoCache.save(BaseApp.getInstance(), res.getResult());
                    PrefStore.getInstance().put(LugSPKey.appToken, res.getResult().getToken());
                    ToastHelper.showText("登录成功");
                    PrefStore.getInstance().put(LugSPKey.account, account.get());
                    // The token signs the user in: the password is not kept, and one kept before is cleared.
                    PrefStore.getInstance().put(LugSPKey.psd, null);
                    LugLoginViewModel.this.finish();
                } else {
                    password.set("");
                    ToastHelper.showText(res.getMessage());
                }
            }
        });
    }
}
