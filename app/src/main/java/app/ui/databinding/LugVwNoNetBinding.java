/*
 * Binding for a variable-free layout; PlainBinding makes all binding steps empty.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugVwNoNetBinding extends PlainBinding {

    public LugVwNoNetBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
