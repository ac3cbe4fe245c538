/*
 * Variable-free layout binding; PlainBinding makes each binding step do nothing.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugAtUserinfoBinding extends PlainBinding {

    public LugAtUserinfoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
