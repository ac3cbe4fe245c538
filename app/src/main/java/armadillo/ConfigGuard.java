/*
 * level() always returns 1, whatever the call context or state.
 */
package armadillo;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class ConfigGuard {
    public static int level() {
        return 1;
    }
}
