/*
 * Binding for a layout without variables, relying wholly on PlainBinding's empty binding steps.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityDownloadBinding extends PlainBinding {

    public LugActivityDownloadBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
