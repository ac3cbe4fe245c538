/*
 * Binding for a layout with no variables; PlainBinding supplies every binding step, all empty.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActionbarBackBinding extends PlainBinding {

    public ActionbarBackBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
