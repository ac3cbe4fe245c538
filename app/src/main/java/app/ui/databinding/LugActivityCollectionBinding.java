/*
 * Variable-free layout binding; it keeps PlainBinding's empty steps and accepts no variable.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityCollectionBinding extends PlainBinding {

    public LugActivityCollectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
