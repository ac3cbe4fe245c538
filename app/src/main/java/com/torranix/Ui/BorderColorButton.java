/*
 * A Button restyles itself on every draw: one line of white text on a rounded GradientDrawable
 * whose fill and 5-pixel stroke share one color, parsed from nine rebuilt chars. The four
 * constructors only pass their arguments to Button, so any text color or background set from XML
 * is replaced once onDraw runs.
 */
package com.torranix.Ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class BorderColorButton extends Button {

    /**
     * Nine values, rebuilt with key -16727 into the text that Color.parseColor reads; parseColor
     * throws IllegalArgumentException on text it does not accept as a color.
     */
    private static short[] encodedChars = {-16758, -16657, -16657, -16744, -16738, -16737, -16660, -16657, -16657};
    private static String decodeRange(int start, int end, int key) {
        char[] decoded = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decoded[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decoded);
    }
    public BorderColorButton(Context context) {
        super(context);
    }

    public BorderColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BorderColorButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These setters run after super.onDraw, so each frame is drawn with the style left by the
        // previous draw, and the first frame shows the default look.
        this.setSingleLine(true);
        this.setTextColor(Color.WHITE);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        // Radius 45 and stroke width 5 are in pixels; because fill and stroke share one color, the
        // border does not stand out from the fill.
        gd.setCornerRadius(45);
        String s = BorderColorButton.decodeRange(0, 9, -16727);
        gd.setColor(Color.parseColor(s));
        gd.setStroke(5, Color.parseColor(s));
        this.setBackground(gd);
    }
}
