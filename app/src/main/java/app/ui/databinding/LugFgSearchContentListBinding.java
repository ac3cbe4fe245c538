/*
 * Binding for a layout with no variables; every binding step comes from PlainBinding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugFgSearchContentListBinding extends PlainBinding {

    public LugFgSearchContentListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
