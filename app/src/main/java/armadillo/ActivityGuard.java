/*
 * level() always returns 1; no state or input affects it.
 */
package armadillo;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class ActivityGuard {
    public static int level() {
        return 1;
    }
}
