/*
 * Binding for a variable-free layout; PlainBinding's empty binding steps are used unchanged.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugFragmentDownloadCompleteBinding extends PlainBinding {

    public LugFragmentDownloadCompleteBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
