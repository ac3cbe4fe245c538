/*
 * Binding without variables; it inherits PlainBinding's steps, so nothing is observed or bound.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LugActivityDownloadVideoPlayBinding extends PlainBinding {

    public LugActivityDownloadVideoPlayBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
