/*
 * Binding of an item layout without variables; all steps come from PlainBinding and are empty.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemPopLandTvSetNumBinding extends PlainBinding {

    public LugItemPopLandTvSetNumBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
