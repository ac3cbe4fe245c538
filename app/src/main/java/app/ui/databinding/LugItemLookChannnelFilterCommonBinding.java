/*
 * Binding of an item layout with no variables; PlainBinding's no-op steps apply throughout.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemLookChannnelFilterCommonBinding extends PlainBinding {

    public LugItemLookChannnelFilterCommonBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
