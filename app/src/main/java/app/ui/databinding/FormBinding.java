/*
 * Base for two-way form bindings. The constructor calls watchText to send typed text back to the
 * view model, and a subclass's bind() calls bindText for each field to show its text and register
 * it. A dirty flag ties the steps together: invalidateAll and any registered field change set it,
 * and executeBindings clears it before calling bind. hasPendingBindings reports that flag.
 */
package app.ui.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.function.Supplier;

/**
 * A binding of a form: its text fields are bound both ways to observable fields of the view
 * model, and a change of a bound field binds the views again.
 */
public abstract class FormBinding extends ViewDataBinding {

    /**
     * Starts true, so hasPendingBindings reports work before the first bind has run.
     */
    private boolean dirty = true;

    protected FormBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        setRootTag(root);
    }

    /** Binds the view model's fields to the views. */
    protected abstract void bind();

    /** What is typed into {@code view} is set on the field that {@code field} gives. */
    protected static void watchText(EditText view, Supplier<ObservableField<String>> field) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The supplier is read on every edit, so the text goes to the field of whichever
                // view model is set at that moment.
                field.get().set(s.toString());
            }
        });
    }

    /** Shows the field's text in the view, and watches the field under {@code localFieldId}. */
    protected void bindText(int localFieldId, EditText view, ObservableField<String> field) {
        // Registering the field under this id sends its later changes to onFieldChange;
        // registering another field under the same id replaces the earlier one.
        updateRegistration(localFieldId, field);
        // The text adapter leaves the view alone when its text already matches, so the rebind that
        // follows typing does not reset the cursor or fire the watcher again.
        TextViewBindingAdapter.setText(view, field.get());
    }

    @Override
    protected void executeBindings() {
        // Cleared before bind, so a field change made during bind marks the binding dirty again
        // instead of being lost.
        dirty = false;
        bind();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is ignored, so a change to any registered field re-runs the whole of
        // bind; returning true asks the base class for a rebind.
        dirty = true;
        return true;
    }
}
