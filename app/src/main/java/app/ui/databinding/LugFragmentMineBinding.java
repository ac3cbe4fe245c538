/*
 * Binding of a layout with no variables; all binding work is inherited and empty.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugFragmentMineBinding extends PlainBinding {

    public LugFragmentMineBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
