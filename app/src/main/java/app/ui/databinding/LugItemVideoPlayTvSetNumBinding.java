/*
 * Binding of a variable-free item layout; PlainBinding's empty steps handle every call.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemVideoPlayTvSetNumBinding extends PlainBinding {

    public LugItemVideoPlayTvSetNumBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
