/*
 * Binding for an item layout without variables, relying entirely on PlainBinding's empty steps.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemDownnloadCompleteVideoBinding extends PlainBinding {

    public LugItemDownnloadCompleteVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
