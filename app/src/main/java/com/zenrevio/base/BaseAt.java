/*
 * Base screen that sets its layout through data binding, takes the view model from the subclass,
 * binds it and observes its events. onCreate calls the abstract init methods in a fixed order.
 * initData and initViewObservable run last, so they see a bound view model whose observers are
 * already attached.
 */
package com.zenrevio.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vmbind.base.BaseViewModel;

/**
 * Base of the app's screens: inflates the layout through data binding, hands the view model to
 * the binding and carries out what the view model asks of the screen.
 */
public abstract class BaseAt<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends ComponentActivity {

    protected V binding;
    protected VM viewModel;
    private ProgressDialog dialog;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        // initVariableId must return the layout's binding variable. executePendingBindings applies
        // the binding now instead of on the next frame.
        binding.setVariable(initVariableId(), viewModel);
        binding.executePendingBindings();
        viewModel.dialogEvent.observe(this, show -> {
            if (show) {
                // The field keeps only the latest dialog, so a second show before a dismiss leaves
                // the earlier dialog open.
                dialog = ProgressDialog.show(this, null, "请稍候...");
            } else if (dialog != null) {
                dialog.dismiss();
            }
        });
        viewModel.startActivityEvent.observe(this, target -> {
            Intent intent = new Intent(this, target.first);
            if (target.second != null) {
                intent.putExtras(target.second);
            }
            startActivity(intent);
        });
        viewModel.finishEvent.observe(this, o -> finish());
        initData();
        initViewObservable();
    }
}
