/*
 * Binding of a layout without variables; PlainBinding supplies all its empty steps.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugFgClassifyBinding extends PlainBinding {

    public LugFgClassifyBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
