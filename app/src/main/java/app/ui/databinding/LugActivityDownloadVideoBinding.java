/*
 * Binding for a layout with no variables; all binding work is inherited and does nothing.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityDownloadVideoBinding extends PlainBinding {

    public LugActivityDownloadVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
