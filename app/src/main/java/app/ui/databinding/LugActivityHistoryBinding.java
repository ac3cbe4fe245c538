/*
 * Binding for a variable-free layout; its binding steps all come from PlainBinding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityHistoryBinding extends PlainBinding {

    public LugActivityHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
