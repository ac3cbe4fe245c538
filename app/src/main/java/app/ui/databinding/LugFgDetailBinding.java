/*
 * Binding for a variable-free layout; no field is registered and no rebind is pending.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugFgDetailBinding extends PlainBinding {

    public LugFgDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
