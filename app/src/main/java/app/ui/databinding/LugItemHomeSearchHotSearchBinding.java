/*
 * Binding of an item layout without variables; setVariable always returns false here.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemHomeSearchHotSearchBinding extends PlainBinding {

    public LugItemHomeSearchHotSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
