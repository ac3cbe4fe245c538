/*
 * getFlagValue and status both ignore all state and always return 1.
 */
package com.torranix.Model;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class SystemHelper {
    public static int getFlagValue() {
        return 1;
    }

    public static int status() {
        return 1;
    }
}
