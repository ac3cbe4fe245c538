/*
 * Draws the FrameLayout's background with one GradientDrawable that it keeps, so setRadius changes
 * the corner rounding of that same background in place.
 */
package com.torranix.Ui.CardView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/** A frame with rounded corners. */
public class CardView extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public CardView(Context context) {
        super(context);
        setBackground(background);
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
    }
}
