/*
 * Supplies a constant: gate returns 1 each time and holds no state.
 */
package com.torranix.Ui.CardView;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class CardGate {
    public static int gate() {
        return 1;
    }
}
