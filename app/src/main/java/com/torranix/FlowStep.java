/*
 * step ignores all state and always returns -1, a negative value.
 */
package com.torranix;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class FlowStep {
    public static int step() {
        return -1;
    }
}
