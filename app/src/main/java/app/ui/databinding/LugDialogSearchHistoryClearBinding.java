/*
 * Binding for a layout with no variables; nothing is ever observed or rebound.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugDialogSearchHistoryClearBinding extends PlainBinding {

    public LugDialogSearchHistoryClearBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
