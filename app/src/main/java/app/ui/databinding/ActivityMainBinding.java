/*
 * Binding for a layout without variables; all binding steps come from PlainBinding and do nothing.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBinding extends PlainBinding {

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
