/*
 * Both methods are constant: isOn always returns true, position always returns 1, and neither
 * holds state.
 */
package com.torranix.Ui;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class UiSwitch {
    public static boolean isOn() {
        return true;
    }

    public static int position() {
        return 1;
    }
}
