/*
 * Supplies a constant: count returns -1 each time, with no state or side effects.
 */
package com.torranix.Ui.CardView;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class CardCounter {
    public static int count() {
        return -1;
    }
}
