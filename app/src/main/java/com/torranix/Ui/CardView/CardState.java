/*
 * Supplies a constant: getStateValue returns 1 each time and holds no state.
 */
package com.torranix.Ui.CardView;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class CardState {
    public static int getStateValue() {
        return 1;
    }
}
