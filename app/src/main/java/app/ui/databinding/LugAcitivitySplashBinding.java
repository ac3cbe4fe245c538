/*
 * Binding of a layout that has no variables; nothing is ever bound or observed.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugAcitivitySplashBinding extends PlainBinding {

    public LugAcitivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
