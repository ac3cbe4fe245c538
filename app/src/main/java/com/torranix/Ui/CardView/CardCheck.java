/*
 * Supplies a constant: getCheckValue returns -1 on every call and holds no state.
 */
package com.torranix.Ui.CardView;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class CardCheck {
    public static int getCheckValue() {
        return -1;
    }
}
