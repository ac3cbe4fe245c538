/*
 * Binding of an item layout without variables; all binding work is inherited.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemSearchResultTvBinding extends PlainBinding {

    public LugItemSearchResultTvBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
