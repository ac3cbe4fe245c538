/*
 * Binding for a layout with no variables; PlainBinding's empty binding steps apply unchanged.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityCollectionListBinding extends PlainBinding {

    public LugActivityCollectionListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
