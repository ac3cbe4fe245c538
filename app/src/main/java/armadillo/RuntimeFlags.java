/*
 * Holds one static flag, false until some code sets it.
 */
package armadillo;

/**
 * Flags that the notice-dialog SDK sets while it runs.
 */
public class RuntimeFlags {
    public static boolean clickHandled;
}
