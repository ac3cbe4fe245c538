/*
 * getGuardValue returns the constant -1 each time, with no state or input.
 */
package com.torranix.Ui;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class UpdateGuard {
    public static int getGuardValue() {
        return -1;
    }
}
