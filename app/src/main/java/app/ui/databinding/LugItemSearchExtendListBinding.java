/*
 * Binding for an item layout without variables, using PlainBinding's empty steps throughout.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemSearchExtendListBinding extends PlainBinding {

    public LugItemSearchExtendListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
