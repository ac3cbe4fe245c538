/*
 * Binding without variables; setVariable always returns false through PlainBinding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugAtFeedbacklistBinding extends PlainBinding {

    public LugAtFeedbacklistBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
