/*
 * getMagicCode returns the constant -1 on every call and holds no state.
 */
package com.torranix.Ui;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class UiUtils {
    public static int getMagicCode() {
        return -1;
    }
}
