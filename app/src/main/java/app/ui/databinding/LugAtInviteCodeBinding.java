/*
 * Binding of a layout that has no variables, using PlainBinding's empty steps.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugAtInviteCodeBinding extends PlainBinding {

    public LugAtInviteCodeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
