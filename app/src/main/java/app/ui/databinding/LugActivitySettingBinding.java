/*
 * Binding of a layout with no variables; PlainBinding's empty steps apply.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivitySettingBinding extends PlainBinding {

    public LugActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
