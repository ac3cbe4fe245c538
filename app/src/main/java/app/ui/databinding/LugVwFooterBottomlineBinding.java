/*
 * Binding of a layout with no variables; every binding step is inherited and empty.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugVwFooterBottomlineBinding extends PlainBinding {

    public LugVwFooterBottomlineBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
