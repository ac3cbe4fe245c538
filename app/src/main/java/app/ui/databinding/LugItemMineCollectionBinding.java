/*
 * Binding of an item layout with no variables; every binding step is inherited.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemMineCollectionBinding extends PlainBinding {

    public LugItemMineCollectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
