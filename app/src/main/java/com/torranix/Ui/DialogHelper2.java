/*
 * getColorCode returns the fixed number 1 on every call and holds no state.
 */
package com.torranix.Ui;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class DialogHelper2 {
    public static int getColorCode() {
        return 1;
    }
}
