/*
 * Login screen binding. The constructor finds the views and wires text watchers and click
 * listeners, and every one of them reads the current view model only when it fires. setViewModel
 * stores the model and schedules a rebind. bind then shows the account and password text and the
 * tip's visibility, registering those three observable fields under local ids 0 to 2 so that a
 * change to any of them triggers another rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zenrevio.hotel.luglogin.LugLoginViewModel;

import client.android.yixiaotong.ld.R;

public class LugActivityLoginBinding extends FormBinding {

    public final TextView tvBack;
    public final TextView tvTitle;
    public final TextView tvTip;
    public final EditText etAccount;
    public final EditText etPassword;
    public final ImageView ivPasswordEye;
    public final CheckBox cbAgreement;
    public final TextView tvAgreement;
    public final Button btnLogin;
    public final TextView tvRegister;
    public final TextView tvFeedback;

    private LugLoginViewModel mViewModel;

    public LugActivityLoginBinding(DataBindingComponent component, View root) {
        // Three local field slots, one for each of the ids 0, 1 and 2 that bind registers.
        super(component, root, 3);
        tvBack = root.findViewById(R.id.tv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTip = root.findViewById(R.id.tv_tip);
        etAccount = root.findViewById(R.id.et_account);
        etPassword = root.findViewById(R.id.et_password);
        ivPasswordEye = root.findViewById(R.id.iv_password_eye);
        cbAgreement = root.findViewById(R.id.cb_agreement);
        tvAgreement = root.findViewById(R.id.tv_agreement);
        btnLogin = root.findViewById(R.id.btn_login);
        tvRegister = root.findViewById(R.id.tv_register);
        tvFeedback = root.findViewById(R.id.tv_feedback);
        root.setTag(null);
        // The suppliers defer the lookup, so these watchers can be attached before any view model
        // is set.
        watchText(etAccount, () -> mViewModel.account);
        watchText(etPassword, () -> mViewModel.password);
        // Each listener reads mViewModel when it fires, so a view model must be set before the
        // user can click.
        tvBack.setOnClickListener(v -> mViewModel.backCommand.execute());
        ivPasswordEye.setOnClickListener(v -> mViewModel.refreshCommand.execute());
        // The checked state is passed through, so the command hears both checking and unchecking.
        cbAgreement.setOnCheckedChangeListener((v, checked) -> mViewModel.agreeCommand.execute(checked));
        btnLogin.setOnClickListener(v -> mViewModel.loginCommand.execute());
        tvRegister.setOnClickListener(v -> mViewModel.registerCommand.execute());
        tvFeedback.setOnClickListener(v -> mViewModel.feedbackCommand.execute());
    }

    public void setViewModel(LugLoginViewModel viewModel) {
        mViewModel = viewModel;
        // Marks the binding dirty and schedules a rebind, so the new model's fields are registered
        // and shown.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 10 is taken. Any other id returns false, telling the caller this layout
        // lacks that variable. A value of the wrong type throws ClassCastException.
        if (variableId == 10) {
            setViewModel((LugLoginViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // With no model, no field is registered and the views keep whatever text they hold.
        if (mViewModel == null) {
            return;
        }
        bindText(0, etAccount, mViewModel.account);
        bindText(1, etPassword, mViewModel.password);
        // Registered under id 2 so a visibility change rebinds. The value goes straight to
        // setVisibility, so it must hold a View visibility constant.
        updateRegistration(2, mViewModel.tipVisibility);
        tvTip.setVisibility(mViewModel.tipVisibility.get());
    }
}
