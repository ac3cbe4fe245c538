/*
 * Binding for a layout without variables; nothing is bound, observed or pending.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivitySearchVideoBinding extends PlainBinding {

    public LugActivitySearchVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
