/*
 * getGuardValue() always returns 1; it reads no state or input.
 */
package armadillo;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class TextGuard {
    public static int getGuardValue() {
        return 1;
    }
}
