/*
 * Binding for a dialog layout without variables; all binding steps are inherited no-ops.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugDialogSearchCacheClearBinding extends PlainBinding {

    public LugDialogSearchCacheClearBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
