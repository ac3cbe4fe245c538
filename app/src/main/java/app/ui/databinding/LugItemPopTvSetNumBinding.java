/*
 * Binding for an item layout with no variables; binding steps are inherited no-ops.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemPopTvSetNumBinding extends PlainBinding {

    public LugItemPopTvSetNumBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
