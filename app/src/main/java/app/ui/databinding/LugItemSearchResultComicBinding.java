/*
 * Binding of an item layout with no variables; every binding step does nothing.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemSearchResultComicBinding extends PlainBinding {

    public LugItemSearchResultComicBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
