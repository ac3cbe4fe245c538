/*
 * Binding of a variable-free layout; every setVariable call returns false and no rebind is ever
 * pending.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityDownloadCompleteSecondBinding extends PlainBinding {

    public LugActivityDownloadCompleteSecondBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
