/*
 * Binding for an item layout without variables; nothing is bound, observed or left pending.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemLookChannnelSearchResultBinding extends PlainBinding {

    public LugItemLookChannnelSearchResultBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
