/*
 * Binding for an item layout without variables; binding, invalidation and variables are inherited
 * no-ops.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemVideoPlayVarietySetNumBinding extends PlainBinding {

    public LugItemVideoPlayVarietySetNumBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
