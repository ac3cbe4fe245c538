/*
 * Supplies a constant: level returns -1 on every call, with no state.
 */
package com.torranix.Ui.CardView;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class LayoutGuard {
    public static int level() {
        return -1;
    }
}
