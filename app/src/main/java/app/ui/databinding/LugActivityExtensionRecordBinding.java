/*
 * Binding of a layout with no variables; PlainBinding makes every binding step a no-op.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityExtensionRecordBinding extends PlainBinding {

    public LugActivityExtensionRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
