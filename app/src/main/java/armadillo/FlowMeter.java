/*
 * measure() always returns 1; nothing is measured or stored.
 */
package armadillo;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class FlowMeter {
    public static int measure() {
        return 1;
    }
}
