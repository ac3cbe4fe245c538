/*
 * Binding of a variable-free item layout; no field is observed and no rebind is requested.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemDownnloadingVideoBinding extends PlainBinding {

    public LugItemDownnloadingVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
