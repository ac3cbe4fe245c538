/*
 * Binding of a variable-free item layout; no variable is accepted and nothing is rebound.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemPopTvSetNumDownloadBinding extends PlainBinding {

    public LugItemPopTvSetNumDownloadBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
