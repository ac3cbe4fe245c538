/*
 * Binding of a layout without variables; it inherits empty binding, invalidation and variable
 * handling.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugFragmentChannelLookBinding extends PlainBinding {

    public LugFragmentChannelLookBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
