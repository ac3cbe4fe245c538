/*
 * Binding for a variable-free item layout; PlainBinding supplies each empty binding step.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugItemSearchResultMovieBinding extends PlainBinding {

    public LugItemSearchResultMovieBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
