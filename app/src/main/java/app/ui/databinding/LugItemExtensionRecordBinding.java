/*
 * Binding for an item layout with no variables; PlainBinding supplies every empty step.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemExtensionRecordBinding extends PlainBinding {

    public LugItemExtensionRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
