/*
 * getSomeFlag ignores all state and always returns -1, a negative value.
 */
package com.torranix.Model;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class PrefsHelper {
    public static int getSomeFlag() {
        return -1;
    }
}
