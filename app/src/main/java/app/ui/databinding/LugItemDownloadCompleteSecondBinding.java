/*
 * Binding of an item layout with no variables; every binding step is an inherited no-op.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemDownloadCompleteSecondBinding extends PlainBinding {

    public LugItemDownloadCompleteSecondBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
