/*
 * Binding for a variable-free item layout; PlainBinding makes binding a no-op.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemMineHistoryBinding extends PlainBinding {

    public LugItemMineHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
