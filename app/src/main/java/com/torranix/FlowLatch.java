/*
 * latch ignores all state and always returns 1, a positive value.
 */
package com.torranix;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class FlowLatch {
    public static int latch() {
        return 1;
    }
}
