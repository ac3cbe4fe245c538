/*
 * signal() always returns 1; no state or input affects it.
 */
package armadillo;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class FlowSignal {
    public static int signal() {
        return 1;
    }
}
