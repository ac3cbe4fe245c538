package com.torranix.Model;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class DialogHelper {
    public static int getFlagValue() {
        return 1;
    }
}
