/*
 * Binding for a layout without variables; nothing is bound through PlainBinding's steps.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugFragmentRankNewBinding extends PlainBinding {

    public LugFragmentRankNewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
