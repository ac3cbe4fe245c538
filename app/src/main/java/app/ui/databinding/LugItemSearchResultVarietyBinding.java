/*
 * Binding for an item layout with no variables; nothing is observed and nothing is bound.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemSearchResultVarietyBinding extends PlainBinding {

    public LugItemSearchResultVarietyBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
