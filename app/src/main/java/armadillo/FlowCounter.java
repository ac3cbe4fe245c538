/*
 * count() always returns -1, despite its name; nothing is counted.
 */
package armadillo;

/**
 * Guard of the notice-dialog SDK: a fixed value whose sign takes the branch that does the work.
 */
public class FlowCounter {
    public static int count() {
        return -1;
    }
}
