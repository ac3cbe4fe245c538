/*
 * Registration screen binding with three two-way text fields (account, password and confirmation)
 * under local ids 0 to 2. It also wires listeners for the two eye icons, the agreement box and the
 * register button. Watchers and listeners look up mViewModel only when they fire. setViewModel
 * swaps the model and schedules a rebind that registers all three fields again.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zenrevio.hotel.luglogin.LugRegisterViewModel;

import client.android.yixiaotong.ld.R;

public class LugActivityRegisterBinding extends FormBinding {

    public final EditText etAccount;
    public final EditText etPassword;
    public final ImageView ivPasswordEye;
    public final EditText etConfirmPassword;
    public final ImageView ivConfirmPasswordEye;
    public final CheckBox cbAgreement;
    public final TextView tvAgreement;
    public final Button btnRegister;

    private LugRegisterViewModel mViewModel;

    public LugActivityRegisterBinding(DataBindingComponent component, View root) {
        // 3 matches the local ids 0 to 2 used in bind; binding a fourth field would need a larger
        // count.
        super(component, root, 3);
        etAccount = root.findViewById(R.id.et_account);
        etPassword = root.findViewById(R.id.et_password);
        ivPasswordEye = root.findViewById(R.id.iv_password_eye);
        etConfirmPassword = root.findViewById(R.id.et_confirm_password);
        ivConfirmPasswordEye = root.findViewById(R.id.iv_confirm_password_eye);
        cbAgreement = root.findViewById(R.id.cb_agreement);
        tvAgreement = root.findViewById(R.id.tv_agreement);
        btnRegister = root.findViewById(R.id.btn_register);
        root.setTag(null);
        // Each supplier is read per edit, so typing updates whichever view model is current at
        // that moment.
        watchText(etAccount, () -> mViewModel.account);
        watchText(etPassword, () -> mViewModel.password);
        watchText(etConfirmPassword, () -> mViewModel.confirmPassword);
        ivPasswordEye.setOnClickListener(v -> mViewModel.passwordToggleCommand.execute());
        // Each eye icon runs its own command, so the two password fields are toggled separately.
        ivConfirmPasswordEye.setOnClickListener(v -> mViewModel.confirmPasswordToggleCommand.execute());
        cbAgreement.setOnCheckedChangeListener((v, checked) -> mViewModel.agreeCommand.execute(checked));
        btnRegister.setOnClickListener(v -> mViewModel.registerCommand.execute());
    }

    public void setViewModel(LugRegisterViewModel viewModel) {
        mViewModel = viewModel;
        // Dirties the binding and schedules a rebind, so the new model's three fields get
        // registered and shown.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 10 is accepted; other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (variableId == 10) {
            setViewModel((LugRegisterViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // Without a model nothing is registered, so field changes cannot trigger rebinds yet.
        if (mViewModel == null) {
            return;
        }
        bindText(0, etAccount, mViewModel.account);
        bindText(1, etPassword, mViewModel.password);
        bindText(2, etConfirmPassword, mViewModel.confirmPassword);
    }
}
