/*
 * An EditText, on every draw, sets itself to one line of centered red text with a black hint, over
 * a rounded GradientDrawable that has only a 5-pixel stroke in a color parsed from nine rebuilt
 * chars. The constructors only forward their arguments to EditText, so styles from XML for these
 * properties are overridden after the first draw.
 */
package com.torranix.Ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

public class BorderEditText extends EditText {

    /**
     * Nine values, rebuilt with key -18068 into the stroke color text.
     */
    private static short[] encodedChars = {-18097, -18134, -18134, -18135, -18082, -18135, -18082, -18135, -18082};
    private static String decodeRange(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }
    public BorderEditText(Context context) {
        super(context);
    }

    public BorderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BorderEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // As in BorderColorButton, the styling follows super.onDraw, so it shows from the next
        // frame on.
        this.setSingleLine(true);
        this.setTextColor(Color.RED);
        this.setHintTextColor(Color.BLACK);
        this.setGravity(Gravity.CENTER);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        // No fill color is set, so only the outline is painted; radius 45 is in pixels.
        gd.setCornerRadius(45);
        gd.setStroke(5, Color.parseColor(BorderEditText.decodeRange(0, 9, -18068)));
        this.setBackground(gd);
    }
}
