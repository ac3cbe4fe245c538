/*
 * Binding with no variables; every binding step is inherited from PlainBinding and empty.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityAdSplashBinding extends PlainBinding {

    public LugActivityAdSplashBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
