/*
 * Supplies a constant: signal returns 1 on every call, with no side effects.
 */
package com.torranix.Ui.CardView;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class CardSignal {
    public static int signal() {
        return 1;
    }
}
