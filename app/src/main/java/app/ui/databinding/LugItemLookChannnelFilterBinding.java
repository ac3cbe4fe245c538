/*
 * Binding for a variable-free item layout; all binding steps are inherited and do nothing.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemLookChannnelFilterBinding extends PlainBinding {

    public LugItemLookChannnelFilterBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
