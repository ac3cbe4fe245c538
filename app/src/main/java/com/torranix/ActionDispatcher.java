/*
 * Shows a message at once as a toast: long when longDuration is true, short otherwise.
 */
package com.torranix;

import android.content.Context;
import android.widget.Toast;

/** Shows the SDK's messages. */
public class ActionDispatcher {
    public static void dispatch(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
