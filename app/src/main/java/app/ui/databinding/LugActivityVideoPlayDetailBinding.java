/*
 * Binding for a variable-free layout; every binding step is inherited and empty.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityVideoPlayDetailBinding extends PlainBinding {

    public LugActivityVideoPlayDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
